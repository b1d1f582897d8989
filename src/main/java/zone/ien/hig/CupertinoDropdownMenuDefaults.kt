/*
 * Supplies the default leading mark for dropdown picker items, coloured from the theme's accent
 * colour.
 */
package zone.ien.hig

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import zone.ien.hig.theme.CupertinoTheme

/**
 * Defaults of the dropdown menu.
 */
object CupertinoDropdownMenuDefaults {
    /**
     * The mark before a picker item. Placeholder art: a solid dot in the accent colour.
     */
    @Composable
    fun PickerLeadingIcon() {
        // CircleShape on a 10 dp square gives a round dot.
        Box(Modifier.size(10.dp).background(CupertinoTheme.colorScheme.systemBlue, CircleShape))
    }
}
