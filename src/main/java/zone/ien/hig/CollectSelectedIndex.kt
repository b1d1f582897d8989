/*
 * Copies each new selectedTabIndex value into currentIndex.
 */
package zone.ien.hig

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectSelectedIndex(
    selectedTabIndex: () -> Int,
    currentIndex: MutableIntState
) {
    // Snapshot state read in the lambda triggers emissions, and equal consecutive values are
    // skipped.
    snapshotFlow { selectedTabIndex() }
        .collectLatest { index -> currentIndex.intValue = index }
}
