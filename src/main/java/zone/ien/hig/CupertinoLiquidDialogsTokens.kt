/*
 * Collects fixed dimensions for alert dialogs and action sheets, taking alert padding and button
 * height from section tokens so those stay in step with sections.
 */
package zone.ien.hig

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import zone.ien.hig.section.CupertinoSectionTokens

object CupertinoLiquidDialogsTokens {
  // Alert Dialog Tokens
  val AlertDialogElevation: Dp = 1.dp
  val AlertDialogPadding: Dp = CupertinoSectionTokens.HorizontalPadding
  val AlertDialogWidth: Dp = 270.dp
  val AlertDialogMinHeight: Dp = 110.dp
  val AlertDialogTitleMessageSpacing: Dp = 4.dp
  val AlertDialogButtonHeight: Dp = CupertinoSectionTokens.MinHeight

  // Action Sheet Tokens
  val ActionSheetTitlePaddingValues: PaddingValues = PaddingValues(12.dp)
  /**
   * The bottom is 24 dp, double the 12 dp on the other sides.
   */
  val ActionSheetTitleAndMessagePaddingValues: PaddingValues = PaddingValues(
    start = 12.dp,
    top = 12.dp,
    end = 12.dp,
    bottom = 24.dp
  )
  val ActionSheetMaxWidth: Dp = 500.dp
  val ActionSheetSidePadding: Dp = 8.dp
  val ActionSheetButtonHeight: Dp = 56.dp
  val ActionSheetTitleMessageSpacing: Dp = 6.dp

  /**
   * Union takes the larger inset on each side, so the bottom is at least 8 dp: a 24 dp navigation
   * bar gives 24 dp, and no navigation bar gives 8 dp.
   */
  val ActionSheetWindowInsets: WindowInsets
    @Composable
    get() = WindowInsets.navigationBars
      .union(WindowInsets(bottom = ActionSheetSidePadding))
}
