// Plain stand-in for the liquid-glass renderer com.kyant.backdrop, whose only served build is an
// Android AAR. It records the content behind (layerBackdrop) and draws it, clipped to the shape,
// under the surface (drawBackdrop). The glass effects and the highlight are taken and not rendered.
package com.kyant.backdrop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Density
import com.kyant.backdrop.highlight.Highlight

/**
 * The recorded content that glass surfaces draw behind themselves.
 */
class Backdrop internal constructor(internal val layer: GraphicsLayer) {
    internal var positionInWindow by mutableStateOf(Offset.Zero)
}

/**
 * The receiver of a drawBackdrop effects block; a [Density], so effect sizes can be given in dp.
 */
class BackdropEffectScope internal constructor(density: Density) : Density by density

/**
 * A backdrop that records what [layerBackdrop] draws.
 */
@Composable
fun rememberLayerBackdrop(): Backdrop {
    val layer = rememberGraphicsLayer()
    return remember(layer) { Backdrop(layer) }
}

/**
 * Draws this content as usual and records it into [backdrop].
 */
fun Modifier.layerBackdrop(backdrop: Backdrop): Modifier =
    onGloballyPositioned { backdrop.positionInWindow = it.positionInWindow() }
        .drawWithContent {
            backdrop.layer.record { this@drawWithContent.drawContent() }
            drawLayer(backdrop.layer)
        }

/**
 * Draws the part of [backdrop] that lies behind this element, clipped to [shape], then
 * [onDrawSurface] in the same clip, then the content.
 */
fun Modifier.drawBackdrop(
    backdrop: Backdrop,
    shape: () -> Shape,
    effects: BackdropEffectScope.() -> Unit,
    highlight: (() -> Highlight?)? = null,
    onDrawSurface: (DrawScope.() -> Unit)? = null,
): Modifier = composed {
    var positionInWindow by remember { mutableStateOf(Offset.Zero) }
    onGloballyPositioned { positionInWindow = it.positionInWindow() }
        .drawWithContent {
            BackdropEffectScope(this).effects()
            val outline = shape().createOutline(size, layoutDirection, this)
            clipPath(Path().apply { addOutline(outline) }) {
                val offset = backdrop.positionInWindow - positionInWindow
                translate(offset.x, offset.y) { drawLayer(backdrop.layer) }
                onDrawSurface?.invoke(this)
            }
            drawContent()
        }
}
