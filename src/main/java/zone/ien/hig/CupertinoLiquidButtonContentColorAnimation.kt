/*
 * Picks a target content color from a luminance value and animates a caller-owned Animatable
 * toward it, so the caller keeps the animation state and this call only chooses the target.
 */
package zone.ien.hig

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

// Bright backgrounds get the light content color, dark ones the dark content color.
internal suspend fun animateContentColor(
  contentColorAnimation: Animatable<Color, AnimationVector4D>,
  averageLuminance: Double,
  lightContentColor: State<Color>,
  darkContentColor: State<Color>,
) {
  // A luminance of exactly 0.5 is not above the threshold, so it takes darkContentColor.
  val contentColor =
    if (averageLuminance > 0.5) lightContentColor.value else darkContentColor.value
  contentColorAnimation.animateTo(contentColor, animationSpec = tween(300))
}
