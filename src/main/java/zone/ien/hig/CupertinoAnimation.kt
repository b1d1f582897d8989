package zone.ien.hig

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * The ease-in-out tween that the controls share, 300 ms by default.
 */
fun <T> cupertinoTween(durationMillis: Int = 300): TweenSpec<T> =
    tween(durationMillis, easing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f))
