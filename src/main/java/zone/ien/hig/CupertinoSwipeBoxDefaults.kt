package zone.ien.hig

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import zone.ien.hig.section.CupertinoSectionTokens

/**
 * Defaults of [CupertinoSwipeBox].
 */
object CupertinoSwipeBoxDefaults {
    /** Width of one action. */
    val actionItemWidth: Dp = 72.dp

    /** Height of a row, that of a section row. */
    val actionItemHeight: Dp = CupertinoSectionTokens.MinHeight

    /** Whether a long swipe runs the edge's full-swipe action. */
    const val allowFullSwipe: Boolean = true

    /** Padding on each side of a row of actions. */
    val actionItemHorizontalPadding: Dp = 8.dp
}
