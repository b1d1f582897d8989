/*
 * Shifts the offset instantly by the drag's x amount and ignores y.
 */
package zone.ien.hig

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

suspend fun snapOffsetBy(offsetAnimation: Animatable<Float, AnimationVector1D>, dragAmount: Offset) {
    // snapTo stops any running animation first.
    offsetAnimation.snapTo(offsetAnimation.value + dragAmount.x)
}
