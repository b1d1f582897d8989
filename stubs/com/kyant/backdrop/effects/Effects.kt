// Plain stand-in for the glass effects of com.kyant.backdrop (see Backdrop.kt): each call is
// accepted inside a drawBackdrop effects block and draws nothing.
package com.kyant.backdrop.effects

import com.kyant.backdrop.BackdropEffectScope

/** Blur of [radius] px; not rendered by the stand-in. */
@Suppress("UNUSED_PARAMETER")
fun BackdropEffectScope.blur(radius: Float) {}

/** Brightness and saturation change; not rendered by the stand-in. */
@Suppress("UNUSED_PARAMETER")
fun BackdropEffectScope.colorControls(brightness: Float = 0f, saturation: Float = 1f) {}

/** Edge refraction; not rendered by the stand-in. */
@Suppress("UNUSED_PARAMETER")
fun BackdropEffectScope.lens(refractionHeight: Float, refractionAmount: Float, depthEffect: Boolean = false) {}
