/*
 * Pushes every change of a fraction state into a damped drag animation while the calling coroutine
 * stays active.
 */
package zone.ien.hig

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import zone.ien.hig.utils.DampedDragAnimation

internal suspend fun observeFractionForDrag(
    fraction: MutableFloatState,
    dampedDragAnimation: DampedDragAnimation,
) {
    // collectLatest cancels an unfinished updateValue once a newer fraction arrives.
    snapshotFlow { fraction.floatValue }.collectLatest { f ->
        dampedDragAnimation.updateValue(f)
    }
}
