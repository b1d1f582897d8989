/*
 * Plays a light impact haptic each time a checked state changes after its initial reading.
 */
package zone.ien.hig

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.flow.drop

internal suspend fun observeCheckedForHaptics(
    updatedChecked: State<Boolean>,
    haptic: HapticFeedback,
) {
    // drop(1) skips the first emitted value, so only later changes vibrate.
    snapshotFlow { updatedChecked.value }
        .drop(1)
        .collect {
            haptic.performHapticFeedback(CupertinoHapticFeedback.impactLight)
        }
}
