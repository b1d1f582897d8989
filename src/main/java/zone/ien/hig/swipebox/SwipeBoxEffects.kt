/*
 * Holds three effects that drive a swipe box's AnchoredDraggableState. AnchorsEffect places the
 * anchors once the box has a width. HapticFeedbackEffect watches the drag target to mark
 * full-swipe zones and play a haptic. DismissFullyExpandedEffect watches the settled value, runs
 * the full-swipe action and returns the box to rest. The haptic flag is owned by the caller, which
 * must feed onDidTriggerHapticChange back into didTriggerHaptic for the haptic to fire once per
 * entry.
 */
package zone.ien.hig.swipebox

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import zone.ien.hig.CupertinoHapticFeedback

/**
 * Sets the anchors of [swipeableState] once the box is measured ([motionWidthPx] above 0): rest at
 * 0, each side with actions revealed at its actions' width plus [totalActionPadding] (start
 * positive, end negative), and fully expanded at the whole width where that side's full swipe is
 * enabled. Then reports true through [onAnchorsInitialized].
 */
@Composable
internal fun AnchorsEffect(
    motionWidthPx: Int,
    startToEndFullSwipeEnabled: Boolean,
    isStartActionItemSupplied: Boolean,
    endToStartFullSwipeEnabled: Boolean,
    isEndActionItemSupplied: Boolean,
    swipeableState: AnchoredDraggableState<SwipeBoxStates>,
    density: Density,
    startActionsSize: Int,
    endActionsSize: Int,
    itemWidth: Dp,
    totalActionPadding: Dp,
    onAnchorsInitialized: (Boolean) -> Unit,
) {
    // Every input that affects an anchor is a key, so a new width, density or action count
    // recomputes all the anchors.
    LaunchedEffect(
        motionWidthPx, startToEndFullSwipeEnabled, isStartActionItemSupplied, endToStartFullSwipeEnabled,
        isEndActionItemSupplied, density, startActionsSize, endActionsSize, itemWidth, totalActionPadding,
    ) {
        // Until the box is measured, no anchors are set and onAnchorsInitialized is not called.
        if (motionWidthPx <= 0) return@LaunchedEffect
        val width = motionWidthPx.toFloat()
        // Example: 72 dp items, two start actions and 16 dp of padding at density 2 give (144 +
        // 16) * 2 = 320 px.
        val startRevealed = with(density) { (itemWidth * startActionsSize + totalActionPadding).toPx() }
        val endRevealed = with(density) { (itemWidth * endActionsSize + totalActionPadding).toPx() }
        swipeableState.updateAnchors(
            DraggableAnchors {
                // Resting is always present, so a box with no actions still has one anchor.
                SwipeBoxStates.Resting at 0f
                if (isStartActionItemSupplied) {
                    SwipeBoxStates.StartRevealed at startRevealed
                    // On an 800 px box with start actions and full swipe enabled, the start side
                    // has anchors at 0, at its revealed width and at 800.
                    if (startToEndFullSwipeEnabled) SwipeBoxStates.StartFullyExpanded at width
                }
                if (isEndActionItemSupplied) {
                    // End positions are negative because an end drag moves the content toward the
                    // start.
                    SwipeBoxStates.EndRevealed at -endRevealed
                    if (endToStartFullSwipeEnabled) SwipeBoxStates.EndFullyExpanded at -width
                }
            },
        )
        // Called after every recomputation, not only the first, and always with true.
        onAnchorsInitialized(true)
    }
}

/**
 * Plays one light haptic when a drag heads into an enabled fully expanded position and re-arms
 * once it heads out again, keeping [isFullyExpandedStart] and [isFullyExpandedEnd] up to date.
 */
@Composable
internal fun HapticFeedbackEffect(
    startToEndFullSwipeEnabled: Boolean,
    endToStartFullSwipeEnabled: Boolean,
    isFullyExpandedStart: MutableState<Boolean>,
    isFullyExpandedEnd: MutableState<Boolean>,
    swipeableState: AnchoredDraggableState<SwipeBoxStates>,
    haptic: HapticFeedback,
    didTriggerHaptic: Boolean,
    onDidTriggerHapticChange: (Boolean) -> Unit,
) {
    // The collector outlives recompositions, so it reads the flag through an updated state.
    val triggered by rememberUpdatedState(didTriggerHaptic)
    LaunchedEffect(swipeableState, startToEndFullSwipeEnabled, endToStartFullSwipeEnabled) {
        // Tracks targetValue rather than the offset, so the flags flip as soon as a drag or
        // release aims at a fully expanded anchor.
        snapshotFlow { swipeableState.targetValue }.collect { target ->
            isFullyExpandedStart.value = startToEndFullSwipeEnabled && target == SwipeBoxStates.StartFullyExpanded
            isFullyExpandedEnd.value = endToStartFullSwipeEnabled && target == SwipeBoxStates.EndFullyExpanded
            val fullyExpanded = isFullyExpandedStart.value || isFullyExpandedEnd.value
            // Fires only on entry: while triggered is true the haptic is skipped, until a target
            // outside both expanded anchors resets the flag.
            if (fullyExpanded && !triggered) {
                haptic.performHapticFeedback(CupertinoHapticFeedback.impactLight)
                onDidTriggerHapticChange(true)
            } else if (!fullyExpanded && triggered) {
                // Re-arms the haptic for the next entry.
                onDidTriggerHapticChange(false)
            }
        }
    }
}

/**
 * Once the box settles fully expanded on a side whose full swipe is enabled and has actions, runs
 * that side's full-swipe action once and brings the box back to rest.
 */
@Composable
internal fun DismissFullyExpandedEffect(
    swipeableState: AnchoredDraggableState<SwipeBoxStates>,
    isStartActionItemSupplied: Boolean,
    startToEndFullSwipeEnabled: Boolean,
    isEndActionItemSupplied: Boolean,
    endToStartFullSwipeEnabled: Boolean,
    startFullSwipeAction: (() -> Unit)?,
    endFullSwipeAction: (() -> Unit)?,
) {
    // takeIf yields null when the side has no actions or its full swipe is disabled; settling
    // there then runs nothing but still returns to rest.
    val startAction by rememberUpdatedState(
        startFullSwipeAction.takeIf { isStartActionItemSupplied && startToEndFullSwipeEnabled },
    )
    val endAction by rememberUpdatedState(
        endFullSwipeAction.takeIf { isEndActionItemSupplied && endToStartFullSwipeEnabled },
    )
    // Keyed on the state only; the actions are read through updated states, so new lambdas take
    // effect without restarting the collector.
    LaunchedEffect(swipeableState) {
        // snapshotFlow emits only when the value changes, so each arrival at a fully expanded
        // anchor runs its action once.
        snapshotFlow { swipeableState.settledValue }.collect { settled ->
            val action = when (settled) {
                SwipeBoxStates.StartFullyExpanded -> startAction
                SwipeBoxStates.EndFullyExpanded -> endAction
                else -> return@collect
            }
            // The action runs before the return animation starts.
            action?.invoke()
            // animateTo suspends the collector until the box reaches rest; the Resting value that
            // follows falls into the else branch and is ignored.
            swipeableState.animateTo(SwipeBoxStates.Resting)
        }
    }
}
