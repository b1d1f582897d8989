package zone.ien.hig.swipebox

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The positions a swipe box rests at.
 */
enum class SwipeBoxStates {
    /** Only the content shows. */
    Resting,

    /** Dragged toward the end: the start actions show. */
    StartRevealed,

    /** Dragged toward the start: the end actions show. */
    EndRevealed,

    /** Swiped across toward the end: the start full-swipe action runs. */
    StartFullyExpanded,

    /** Swiped across toward the start: the end full-swipe action runs. */
    EndFullyExpanded,
}

/**
 * A swipe box state that starts at rest.
 */
@Composable
fun rememberCupertinoSwipeBoxState(): AnchoredDraggableState<SwipeBoxStates> =
    remember { AnchoredDraggableState(SwipeBoxStates.Resting) }
