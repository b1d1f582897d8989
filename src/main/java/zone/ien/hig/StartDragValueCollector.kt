/*
 * Keeps the start-thumb animation in step with the range slider's start value, passing each
 * changed value to syncStartDragValue until the collecting coroutine is cancelled.
 */
package zone.ien.hig

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import zone.ien.hig.utils.DampedDragAnimation

internal suspend fun collectStartDragValues(
    updatedStartValue: State<Float>,
    startDampedDragAnimation: DampedDragAnimation
) {
    snapshotFlow { rangeSliderStartValue(updatedStartValue) }
        .collectLatest { value ->
            syncStartDragValue(startDampedDragAnimation, value)
        }
}
