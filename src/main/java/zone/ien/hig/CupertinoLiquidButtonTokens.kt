/*
 * Holds a fixed 48 dp icon button size and two alpha fractions for liquid buttons.
 */
package zone.ien.hig

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CupertinoLiquidButtonTokens {
  val IconButtonSize: Dp = 48.dp
  const val PressedPlainButonAlpha: Float = 0.33f
  const val BorderedButtonAlpha: Float = 0.2f
}
