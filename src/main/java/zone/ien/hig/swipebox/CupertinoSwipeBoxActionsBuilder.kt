/*
 * Defines what a swipe box's action builder collects, and the composition locals the box uses to
 * tell each action its width, reveal and full-swipe state. Each startAction or endAction call
 * wraps the caller's content in ActionItem. ActionItem reads those locals when it is composed, so
 * it only sizes and scales as intended where a provider sets them; elsewhere it uses their
 * defaults. The builder appends to its lists in call order and never clears them.
 */
package zone.ien.hig.swipebox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import zone.ien.hig.CupertinoSwipeBoxDefaults

/** The edge an action sits at. */
enum class CupertinoSwipeActionPosition { Start, End }

/** The edge of the actions being composed. */
val LocalSwipeActionPosition = compositionLocalOf { CupertinoSwipeActionPosition.Start }

/** Width of one action. */
val LocalSwipeBoxItemWidth = compositionLocalOf<Dp> { CupertinoSwipeBoxDefaults.actionItemWidth }

/** How much of the action is uncovered, from 0 to 1. */
val LocalSwipeBoxItemRevealScale = compositionLocalOf { 1f }

/** Whether the action is its edge's full-swipe action. */
val LocalSwipeBoxItemFullSwipe = compositionLocalOf { false }

/** Whether the full-swipe action is stretching across the row. */
val LocalSwipeBoxItemExpanding = compositionLocalOf { false }

/** The state of the swipe box that the action belongs to. */
val LocalSwipeBoxState = staticCompositionLocalOf<AnchoredDraggableState<SwipeBoxStates>> {
    // A static local with no usable default: reading it outside a provider throws this error.
    error("LocalSwipeBoxState is provided by CupertinoSwipeBox")
}

/**
 * One action of a swipe box: [content] is composed in the action row.
 */
class CupertinoSwipeBoxAction internal constructor(
    val key: Any,
    val onClick: () -> Unit,
    val content: @Composable RowScope.() -> Unit,
)

/**
 * Receiver of a swipe box's `actionItemBuilder`: collects its start and end actions in
 * declaration order.
 */
class CupertinoSwipeBoxActionsBuilder {
    /**
     * Filled in the order of startAction calls; the list is exposed as mutable.
     */
    val startActions: MutableList<CupertinoSwipeBoxAction> = mutableListOf()
    val endActions: MutableList<CupertinoSwipeBoxAction> = mutableListOf()

    /** Adds an action uncovered by a drag toward the end; a click on it runs [onClick]. */
    fun startAction(key: Any, onClick: () -> Unit, content: @Composable () -> Unit) {
        // The same onClick is stored on the action and bound to the cell's click, so both lead to
        // one callback.
        startActions += CupertinoSwipeBoxAction(key, onClick) { ActionItem(onClick, content) }
    }

    /** Adds an action uncovered by a drag toward the start; a click on it runs [onClick]. */
    fun endAction(key: Any, onClick: () -> Unit, content: @Composable () -> Unit) {
        endActions += CupertinoSwipeBoxAction(key, onClick) { ActionItem(onClick, content) }
    }
}

// A clickable cell of the item width that grows over the row while its full swipe expands and
// scales its content by how much of it is uncovered.
@Composable
private fun RowScope.ActionItem(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Read once per composition; the graphicsLayer block below captures this value.
    val scale = LocalSwipeBoxItemRevealScale.current
    // While the action is expanding, weight(1f) takes all free width in the row; otherwise the
    // cell keeps the item width.
    Box(
        modifier = Modifier
            .then(
                if (LocalSwipeBoxItemExpanding.current) Modifier.weight(1f)
                else Modifier.width(LocalSwipeBoxItemWidth.current),
            )
            .fillMaxHeight()
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Scaling happens in the graphics layer. It shrinks the drawing but leaves the cell's
        // measured size and click area unchanged.
        Box(Modifier.graphicsLayer { scaleX = scale; scaleY = scale }) { content() }
    }
}
