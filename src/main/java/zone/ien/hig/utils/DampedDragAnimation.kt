/*
 * Pairs an `Animatable` with a target held separately in snapshot state. Each call stores the
 * target synchronously and only then launches the move, so `targetValue` is current at once while
 * `value` catches up frame by frame. Callers read `targetValue` to know where the control is going
 * and `value` to draw it.
 */
package zone.ien.hig.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A value that a liquid control's thumb or indicator follows: at once while dragged, with a damped
 * spring when it is sent somewhere.
 *
 * Both calls return at once and run in [animationScope] (for example a composition's
 * `rememberCoroutineScope()`), so a plain callback can make them; a newer call cancels the running
 * one.
 */
class DampedDragAnimation(
    private val animationScope: CoroutineScope,
    initialValue: Float = 0f,
    private val dampingRatio: Float = 0.7f,
    private val stiffness: Float = 400f,
) {
    /**
     * Changed only from coroutines launched in `animationScope`; `value` reads it directly.
     */
    private val animatable = Animatable(initialValue)

    /** The value last asked for by [updateValue] or [animateToValue]. */
    var targetValue by mutableFloatStateOf(initialValue)
        /**
         * Only the two methods below change it, and each always sets it before launching.
         */
        private set

    /** The animated value, snapshot-backed. */
    val value: Float get() = animatable.value

    /** Moves to [value] at once, as a drag does. */
    fun updateValue(value: Float) {
        // Set before the launch, so a reader sees the new target even before the coroutine has
        // run; the tests rely on this, checking `targetValue` while `value` still lags.
        targetValue = value
        animationScope.launch { animatable.snapTo(value) }
    }

    /** Moves to [value] on a damped spring. */
    fun animateToValue(value: Float) {
        targetValue = value
        // The spring is built each call from the constructor's settings; with the default ratio of
        // 0.7 (below 1) it overshoots slightly before settling.
        animationScope.launch { animatable.animateTo(value, spring(dampingRatio, stiffness)) }
    }
}
