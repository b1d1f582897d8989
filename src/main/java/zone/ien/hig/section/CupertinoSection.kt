/*
 * Gives the size tokens and defaults of a grouped section row. The swipe box defaults also reuse
 * MinHeight for their action height.
 */
package zone.ien.hig.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import zone.ien.hig.theme.CupertinoTheme

/**
 * Sizes of a grouped section row.
 */
object CupertinoSectionTokens {
    /**
     * Inset of a row's content; PaddingValues below applies it on both sides.
     */
    val HorizontalPadding: Dp = 16.dp
    /**
     * Also the default height of a swipe box's actions.
     */
    val MinHeight: Dp = 44.dp
}

/**
 * Defaults of a grouped section row.
 */
object CupertinoSectionDefaults {
    /** Padding of a row's content from the section's edges. */
    val PaddingValues: PaddingValues = PaddingValues(horizontal = CupertinoSectionTokens.HorizontalPadding)

    /**
     * The chevron after a row's label. Placeholder art: a solid right-pointing triangle in the
     * tertiary label colour.
     */
    @Composable
    fun LabelChevron() {
        Box(Modifier.size(width = 8.dp, height = 13.dp).background(CupertinoTheme.colorScheme.tertiaryLabel, ChevronShape))
    }

    /**
     * The path starts at the top-left corner, runs to the middle of the right edge, then down to
     * the bottom-left and closes, so the triangle points right.
     */
    private val ChevronShape = GenericShape { size, _ ->
        lineTo(size.width, size.height / 2)
        lineTo(0f, size.height)
        close()
    }
}
