/*
 * Draws half-dp separator lines that span the width or height the parent allows. The colour comes
 * from LocalSeparatorColor.
 */
package zone.ien.hig

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A hairline across the available width, in [LocalSeparatorColor]. */
@Composable
fun CupertinoHorizontalDivider() {
    // The colour is read during composition, so a provider of LocalSeparatorColor higher in the
    // tree recolours every divider beneath it.
    Box(Modifier.fillMaxWidth().height(0.5.dp).background(LocalSeparatorColor.current))
}

/** A hairline down the available height, in [LocalSeparatorColor]. */
@Composable
fun CupertinoVerticalDivider() {
    Box(Modifier.fillMaxHeight().width(0.5.dp).background(LocalSeparatorColor.current))
}
