/*
 * Animates dampedDragAnimation to each later currentIndex value, then passes that index to
 * onTabSelected.
 */
package zone.ien.hig

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import zone.ien.hig.utils.DampedDragAnimation

suspend fun observeCurrentIndex(
    currentIndex: MutableIntState,
    dampedDragAnimation: DampedDragAnimation,
    onTabSelected: (Int) -> Unit
) {
    // drop(1) skips the starting value, so only changes animate and notify.
    snapshotFlow { currentIndex.intValue }
        .drop(1)
        .collectLatest { index ->
            dampedDragAnimation.animateToValue(index.toFloat())
            onTabSelected(index)
        }
}
