/*
 * Keeps a fraction state and its damped animation in step with a checked state, mapping true to 1f
 * and false to 0f.
 */
package zone.ien.hig

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import zone.ien.hig.utils.DampedDragAnimation

internal suspend fun syncCheckedToFraction(
    updatedChecked: State<Boolean>,
    dampedDragAnimation: DampedDragAnimation,
    fraction: MutableFloatState,
) {
    snapshotFlow { updatedChecked.value }.collectLatest { isSelected ->
        val target = if (isSelected) 1f else 0f
        // If fraction already equals target, for example 1f when checked becomes true, nothing is
        // written or animated.
        if (target != fraction.floatValue) {
            fraction.floatValue = target
            // collectLatest cancels this animation when checked changes again before it finishes.
            dampedDragAnimation.animateToValue(target)
        }
    }
}
