/*
 * Shows a vertical wheel that snaps to a row and keeps a CupertinoPickerState in step with the row
 * at its centre. The LazyListState is seeded from the state's index once for each state object.
 * After that, a snapshotFlow on the scroll position writes the centred index back. Data therefore
 * flows from the state into the list only at the start, and from the list into the state
 * afterwards. An infinite wheel repeats the items InfiniteRepeats times and starts in the middle
 * copy, so it can scroll far in either direction.
 */
package zone.ien.hig

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// Rows shown at once; the middle one is the selection.
private const val VisibleItems = 5

// An infinite wheel repeats its items this often and starts in the middle.
private const val InfiniteRepeats = 1000

/**
 * A vertical wheel of [items], each [height] tall and drawn by [content], that scrolls and snaps
 * an item to its centre. The centred item's index becomes [state]'s selected index; with
 * [CupertinoPickerState.infiniteScroll] the items wrap around. Behind the items the wheel draws a
 * highlight in [containerColor] at the centre, then [drawBlock], which gets one item's height in
 * pixels.
 */
@Composable
fun <T> CupertinoWheelPicker(
    state: CupertinoPickerState,
    items: List<T>,
    height: Dp,
    modifier: Modifier = Modifier,
    drawBlock: DrawScope.(Float) -> Unit = {},
    containerColor: Color = Color.Transparent,
    content: @Composable (T) -> Unit,
) {
    val size = items.size
    // Keyed on state only, so a selectedItemIndex set later does not move the list. Example: with
    // 12 items, index 3 starts at 12 * 500 + 3 = 6003, and 6003 % 12 gives 3 back.
    val listState = remember(state) {
        LazyListState(
            if (state.infiniteScroll) size * (InfiniteRepeats / 2) + state.selectedItemIndex
            else state.selectedItemIndex,
        )
    }
    val itemHeightPx = with(LocalDensity.current) { height.toPx() }
    LaunchedEffect(listState, size, itemHeightPx) {
        snapshotFlow {
            // The first visible row plus the scroll offset in rows, rounded. With 44 px rows, an
            // offset of 30 px is 0.68 and rounds to 1, so the next row counts as centred.
            listState.firstVisibleItemIndex + (listState.firstVisibleItemScrollOffset / itemHeightPx).roundToInt()
        }.collect { centred ->
            if (size > 0) {
                // An infinite wheel folds the copy index back into 0 until size, and a finite one
                // clamps it. An empty item list is skipped, so no modulo by zero happens.
                state.selectedItemIndex = if (state.infiniteScroll) centred % size else centred.coerceIn(0, size - 1)
            }
        }
    }
    LazyColumn(
        modifier = modifier
            .height(height * VisibleItems)
            .drawBehind {
                // Inside drawBehind, size is the wheel's own drawn size. A 500 px tall wheel with
                // 100 px rows puts the highlight from 200 px to 300 px.
                drawRoundRect(
                    color = containerColor,
                    topLeft = Offset(0f, (this.size.height - itemHeightPx) / 2),
                    size = Size(this.size.width, itemHeightPx),
                    cornerRadius = CornerRadius(8.dp.toPx()),
                )
                drawBlock(itemHeightPx)
            },
        state = listState,
        contentPadding = PaddingValues(vertical = height * (VisibleItems / 2)),
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = rememberSnapFlingBehavior(listState, SnapPosition.Center),
    ) {
        items(if (state.infiniteScroll) size * InfiniteRepeats else size) { index ->
            Box(Modifier.height(height), contentAlignment = Alignment.Center) {
                // The modulo maps a repeated index to its item; on a finite wheel the index is
                // already below size and stays the same.
                content(items[index % size])
            }
        }
    }
}
