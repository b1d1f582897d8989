/*
 * Builds a swipeable row whose foreground content is dragged horizontally by an
 * AnchoredDraggableState, revealing action rows behind it on the start or end edge. The Box first
 * measures its own width through onGloballyPositioned, and that width, along with the action
 * counts and sizes, goes to AnchorsEffect. AnchorsEffect reports back through a callback, and
 * until then the offset reads as zero and the foreground is not composed. HapticFeedbackEffect and
 * DismissFullyExpandedEffect share the same state, the two fully-expanded flags and the full-swipe
 * callbacks. Each revealed action learns its width, reveal scale, full-swipe role and expanding
 * flag through composition locals, and SwipeActionRow lays it out.
 */
package zone.ien.hig

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.kyant.capsule.ContinuousRoundedRectangle

import kotlin.math.abs
import kotlin.math.roundToInt

import zone.ien.hig.section.CupertinoSectionDefaults
import zone.ien.hig.swipebox.AnchorsEffect
import zone.ien.hig.swipebox.CupertinoSwipeActionPosition
import zone.ien.hig.swipebox.CupertinoSwipeBoxActionsBuilder
import zone.ien.hig.swipebox.DismissFullyExpandedEffect
import zone.ien.hig.swipebox.HapticFeedbackEffect
import zone.ien.hig.swipebox.LocalSwipeActionPosition
import zone.ien.hig.swipebox.LocalSwipeBoxItemExpanding
import zone.ien.hig.swipebox.LocalSwipeBoxItemFullSwipe
import zone.ien.hig.swipebox.LocalSwipeBoxItemRevealScale
import zone.ien.hig.swipebox.LocalSwipeBoxItemWidth
import zone.ien.hig.swipebox.LocalSwipeBoxState
import zone.ien.hig.swipebox.SwipeBoxStates
import zone.ien.hig.swipebox.rememberCupertinoSwipeBoxState
import zone.ien.hig.theme.CupertinoTheme

/**
 * A Cupertino-style SwipeBox composable that allows users to swipe an item to reveal action buttons.
 *
 * The first start action and the last end action are the full-swipe actions of their edge.
 *
 * @param state State of the SwipeBox
 * @param modifier Modifier to apply to the SwipeBox
 * @param itemWidth Width of each action item
 * @param height Height of a SwipeBox item
 * @param startToEndFullSwipeEnabled Enable full swipe from start to end
 * @param endToStartFullSwipeEnabled Enable full swipe from end to start
 * @param actionItemBuilder Builder for declaring the actions on the start and end edges
 * @param content Content of the SwipeBox item
 */
@Composable
fun CupertinoSwipeBox(
    state: AnchoredDraggableState<SwipeBoxStates> = rememberCupertinoSwipeBoxState(),
    modifier: Modifier = Modifier,
    itemWidth: Dp = CupertinoSwipeBoxDefaults.actionItemWidth,
    height: Dp = CupertinoSwipeBoxDefaults.actionItemHeight,
    startToEndFullSwipeEnabled: Boolean = CupertinoSwipeBoxDefaults.allowFullSwipe,
    endToStartFullSwipeEnabled: Boolean = CupertinoSwipeBoxDefaults.allowFullSwipe,
    actionItemBuilder: CupertinoSwipeBoxActionsBuilder.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current
    // Stays 0 until the first layout pass writes the measured pixel width at the
    // onGloballyPositioned callback below, so AnchorsEffect first runs with a zero width.
    var parentWidth by remember { mutableStateOf(0) }

    // A fresh builder is filled on every recomposition, so the start and end action lists always
    // match the latest actionItemBuilder lambda.
    val builder = CupertinoSwipeBoxActionsBuilder().apply(actionItemBuilder)
    val startActions = builder.startActions
    val endActions = builder.endActions
    val startActionsSize = startActions.size
    val endActionsSize = endActions.size
    val hasStartActions = startActionsSize != 0
    val hasEndActions = endActionsSize != 0

    // The full-swipe callback is the first start action's onClick or the last end action's
    // onClick, and it is null when that edge has no actions.
    val startFullSwipeAction = startActions.firstOrNull()?.onClick
    val endFullSwipeAction = endActions.lastOrNull()?.onClick
    val startFullSwipeIndex = 0
    // This is -1 when there are no end actions, but the end row below is composed only when
    // hasEndActions is true.
    val endFullSwipeIndex = endActions.lastIndex

    val haptic = LocalHapticFeedback.current
    // The flag lives here and HapticFeedbackEffect changes it only through
    // onDidTriggerHapticChange.
    var didTriggerHaptic by remember { mutableStateOf(false) }
    var anchorsInitialized by remember { mutableStateOf(false) }
    // Both expansion flags are passed as MutableState objects rather than values, so
    // HapticFeedbackEffect reads the same instances on every recomposition.
    val isFullyExpandedStart = remember { mutableStateOf(false) }
    val isFullyExpandedEnd = remember { mutableStateOf(false) }

    // Counts the horizontal padding on both sides of an action row, the same padding
    // SwipeActionRow applies to its Row.
    val totalActionPadding = CupertinoSwipeBoxDefaults.actionItemHorizontalPadding * 2

    // Its onAnchorsInitialized callback sets the flag that gates both the offset read below and
    // the composition of the foreground.
    AnchorsEffect(
        motionWidthPx = parentWidth,
        startToEndFullSwipeEnabled = startToEndFullSwipeEnabled,
        isStartActionItemSupplied = hasStartActions,
        endToStartFullSwipeEnabled = endToStartFullSwipeEnabled,
        isEndActionItemSupplied = hasEndActions,
        swipeableState = state,
        density = density,
        startActionsSize = startActionsSize,
        endActionsSize = endActionsSize,
        itemWidth = itemWidth,
        totalActionPadding = totalActionPadding,
        onAnchorsInitialized = { anchorsInitialized = it },
    )

    HapticFeedbackEffect(
        startToEndFullSwipeEnabled = startToEndFullSwipeEnabled,
        endToStartFullSwipeEnabled = endToStartFullSwipeEnabled,
        isFullyExpandedStart = isFullyExpandedStart,
        isFullyExpandedEnd = isFullyExpandedEnd,
        swipeableState = state,
        haptic = haptic,
        didTriggerHaptic = didTriggerHaptic,
        onDidTriggerHapticChange = { didTriggerHaptic = it },
    )

    // Receives the full-swipe callbacks, which may be null, together with the supplied and enabled
    // flags for each edge.
    DismissFullyExpandedEffect(
        swipeableState = state,
        isStartActionItemSupplied = hasStartActions,
        startToEndFullSwipeEnabled = startToEndFullSwipeEnabled,
        isEndActionItemSupplied = hasEndActions,
        endToStartFullSwipeEnabled = endToStartFullSwipeEnabled,
        startFullSwipeAction = startFullSwipeAction,
        endFullSwipeAction = endFullSwipeAction,
    )

    // Descendants, including action item content, can read the drag state through
    // LocalSwipeBoxState.
    CompositionLocalProvider(LocalSwipeBoxState provides state) {
        Box(
            modifier = modifier then
                Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        parentWidth = coordinates.size.width
                    },
        ) {
            // Reports 0 until anchors exist, so no action row is shown before then; both reads are
            // state reads, so the derived value updates when either changes.
            val offset by remember { derivedStateOf { if (anchorsInitialized) state.offset else 0f } }
            // A positive offset means the content moved toward the end and uncovers start actions.
            // For example, an offset of -150px at density 3 gives a revealed width of 50dp on the
            // end edge.
            val revealedWidth = with(density) { abs(offset).toDp() }
            val isRevealed = offset != 0f

            // Any nonzero offset switches the foreground to secondarySystemFill; at rest it uses
            // the inherited LocalContainerColor.
            val containerColor = if (isRevealed) {
                CupertinoTheme.colorScheme.secondarySystemFill
            } else {
                LocalContainerColor.current
            }
            val animatedContainerColor by animateColorAsState(
                containerColor,
                animationSpec = cupertinoTween(),
            )
            // The foreground corners animate from square to an 18dp radius while revealed.
            val foregroundRadius by animateDpAsState(
                targetValue = if (isRevealed) 18.dp else 0.dp,
                animationSpec = cupertinoTween(),
            )

            // The start row is composed only while the offset is positive. Its box is exactly as
            // wide as the gap the content left and clips anything beyond it.
            if (offset > 0f && hasStartActions) {
                CompositionLocalProvider(LocalSwipeActionPosition provides CupertinoSwipeActionPosition.Start) {
                    Box(
                        modifier = Modifier
                            .height(height)
                            .width(revealedWidth)
                            .clipToBounds()
                            .align(Alignment.CenterStart),
                    ) {
                        // The width available to action items after both paddings, floored at 0dp
                        // so scales never go negative.
                        val revealedContentWidth = (
                            revealedWidth -
                                CupertinoSwipeBoxDefaults.actionItemHorizontalPadding * 2
                            ).coerceAtLeast(0.dp)
                        // The natural width of all start actions plus padding. For example, two
                        // 72dp items with 8dp padding give 160dp.
                        val expandedWidth = startActionsSize * itemWidth + CupertinoSwipeBoxDefaults.actionItemHorizontalPadding * 2
                        // While partly revealed, the row keeps its full natural width and is
                        // clipped by the box. Once dragged past that width, it stretches to the
                        // revealed width.
                        SwipeActionRow(
                            fixedWidth = if (revealedWidth > expandedWidth) revealedWidth else expandedWidth,
                            alignToEnd = false,
                        ) {
                            startActions.forEachIndexed { index, item ->
                                val isFullSwipeItem = index == startFullSwipeIndex
                                // The reveal scale for the item at index i is
                                // (revealedContentWidth - i*itemWidth)/itemWidth, clamped to 0..1.
                                // With 72dp items and 100dp revealed, item 0 gets 1, item 1 gets
                                // about 0.39 and item 2 gets 0. Only the full-swipe item can be
                                // expanding: when dragged past the natural width, or when the
                                // target is StartFullyExpanded.
                                CompositionLocalProvider(
                                    LocalSwipeBoxItemWidth provides itemWidth,
                                    LocalSwipeBoxItemRevealScale provides ((revealedContentWidth - (itemWidth * index)) / itemWidth).coerceIn(0f, 1f),
                                    LocalSwipeBoxItemFullSwipe provides isFullSwipeItem,
                                    LocalSwipeBoxItemExpanding provides (
                                        isFullSwipeItem &&
                                            (
                                                revealedWidth > expandedWidth ||
                                                    state.targetValue == SwipeBoxStates.StartFullyExpanded
                                                )
                                        ),
                                ) {
                                    // Ties each item's composition to its key rather than its
                                    // position in the list.
                                    key(item.key) {
                                        item.content(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Mirrors the start branch for negative offsets, with the box anchored to the end
            // edge.
            if (offset < 0f && hasEndActions) {
                CompositionLocalProvider(LocalSwipeActionPosition provides CupertinoSwipeActionPosition.End) {
                    Box(
                        modifier = Modifier
                            .height(height)
                            .width(revealedWidth)
                            .clipToBounds()
                            .align(Alignment.CenterEnd),
                    ) {
                        val revealedContentWidth = (
                            revealedWidth -
                                CupertinoSwipeBoxDefaults.actionItemHorizontalPadding * 2
                            ).coerceAtLeast(0.dp)
                        val expandedWidth = endActionsSize * itemWidth + CupertinoSwipeBoxDefaults.actionItemHorizontalPadding * 2
                        // With alignToEnd, the row is placed at a negative x when it is wider than
                        // the box, so the clipped part is on the start side and the end-most
                        // actions appear first.
                        SwipeActionRow(
                            fixedWidth = if (revealedWidth > expandedWidth) revealedWidth else expandedWidth,
                            alignToEnd = true,
                        ) {
                            endActions.forEachIndexed { index, item ->
                                val isFullSwipeItem = index == endFullSwipeIndex
                                // End actions are revealed from the last one inwards
                                val revealIndex = endFullSwipeIndex - index
                                // With three end actions, the last gets revealIndex 0 and scales
                                // in first, while the first gets revealIndex 2 and scales in last.
                                CompositionLocalProvider(
                                    LocalSwipeBoxItemWidth provides itemWidth,
                                    LocalSwipeBoxItemRevealScale provides ((revealedContentWidth - (itemWidth * revealIndex)) / itemWidth).coerceIn(0f, 1f),
                                    LocalSwipeBoxItemFullSwipe provides isFullSwipeItem,
                                    LocalSwipeBoxItemExpanding provides (
                                        isFullSwipeItem &&
                                            (
                                                revealedWidth > expandedWidth ||
                                                    state.targetValue == SwipeBoxStates.EndFullyExpanded
                                                )
                                        ),
                                ) {
                                    key(item.key) {
                                        item.content(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // requireOffset throws while the state's offset is still unset, so the foreground is
            // composed only after the anchors are reported.
            if (anchorsInitialized) {
                Box(
                    modifier = Modifier
                        .offset {
                            // Reading the offset inside the lambda moves the content during layout
                            // as the drag progresses.
                            IntOffset(x = state.requireOffset().roundToInt(), y = 0)
                        }
                        .anchoredDraggable(state, Orientation.Horizontal),
                ) {
                    // The foreground clips to the animated continuous rounded rectangle, paints
                    // the animated color and applies the section's start and end padding for the
                    // current layout direction.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(height)
                            .clip(ContinuousRoundedRectangle(foregroundRadius))
                            .background(animatedContainerColor)
                            .padding(
                                start = CupertinoSectionDefaults.PaddingValues.calculateStartPadding(LocalLayoutDirection.current),
                                end = CupertinoSectionDefaults.PaddingValues.calculateEndPadding(LocalLayoutDirection.current),
                            ),
                        content = content,
                    )
                }
            }
        }
    }
}

// Measures the action row at a fixed width and places it at the start or end of the available space.
@Composable
private fun SwipeActionRow(
    fixedWidth: Dp,
    alignToEnd: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    // A new policy is created only when the width or the alignment changes.
    val layoutPolicy = remember(fixedWidth, alignToEnd) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // The child is measured at exactly fixedWidth, regardless of the incoming max
                // width, so it may be wider than this layout.
                val width = fixedWidth.roundToPx()
                val height = constraints.maxHeight
                // single() expects exactly one measurable, which is the one Row declared below.
                val placeable = measurables.single().measure(
                    Constraints.fixed(width = width, height = height),
                )

                // The layout reports the parent's full width, so any extra child width hangs
                // outside and is cut off by the caller's clipToBounds.
                return layout(width = constraints.maxWidth, height = height) {
                    // For example, with a max width of 100px and a child width of 160px, end
                    // alignment gives x = -60, leaving the rightmost 100px visible.
                    val x = if (alignToEnd) {
                        constraints.maxWidth - width
                    } else {
                        0
                    }
                    // placeRelative mirrors x in right-to-left layouts.
                    placeable.placeRelative(x = x, y = 0)
                }
            }
        }
    }

    // The Row's horizontal padding is the same padding counted in expandedWidth and
    // totalActionPadding, so changing one without the others shifts the reveal math.
    Layout(
        modifier = Modifier.fillMaxSize(),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = CupertinoSwipeBoxDefaults.actionItemHorizontalPadding),
                horizontalArrangement = if (alignToEnd) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        },
        measurePolicy = layoutPolicy,
    )
}
