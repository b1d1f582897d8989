/*
 * Springs an offset animation back to zero, suspending until it settles.
 */
package zone.ien.hig

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun animateOffsetToRest(offsetAnimation: Animatable<Float, AnimationVector1D>) {
    // A damping ratio of 1 settles without overshoot.
    offsetAnimation.animateTo(0f, spring(1f, 300f, 0.5f))
}
