/*
 * Supplies the bottom sheet's default drag handle, coloured from the theme's tertiary label colour
 * so it follows the active palette.
 */
package zone.ien.hig

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import zone.ien.hig.theme.CupertinoTheme

/**
 * Defaults of the bottom sheet.
 */
object CupertinoBottomSheetDefaults {
    /**
     * The grabber at the top of a sheet. Placeholder art: a solid pill in the tertiary label colour.
     */
    @Composable
    fun DragHandle() {
        // A 36 by 5 dp pill: CircleShape rounds the short ends fully, and the vertical padding
        // adds 6 dp above and below it.
        Box(
            Modifier
                .padding(vertical = 6.dp)
                .size(width = 36.dp, height = 5.dp)
                .background(CupertinoTheme.colorScheme.tertiaryLabel, CircleShape),
        )
    }
}
