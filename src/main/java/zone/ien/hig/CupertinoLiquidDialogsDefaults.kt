/*
 * Supplies the default scrim, container color, shape and button orientation for liquid dialogs,
 * mostly as composable getters that run on each read so theme changes show up.
 */
package zone.ien.hig

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.kyant.capsule.ContinuousRoundedRectangle
import zone.ien.hig.theme.CupertinoColors
import zone.ien.hig.theme.isDark
import zone.ien.hig.theme.systemGray7

@Immutable
object CupertinoLiquidDialogsDefaults {
  /**
   * In light theme the scrim is fully transparent; in dark theme it is 40% black.
   */
  val ScrimColor: Color
    @Composable
    @ReadOnlyComposable
    get() = Color.Black.copy(alpha = if (isDark()) 0.4f else 0f)

  val ContainerColor: Color
    @Composable get() = CupertinoColors.systemGray7

  val Shape: ContinuousRoundedRectangle
    @Composable
    @ReadOnlyComposable
    get() = ContinuousRoundedRectangle(48.dp)

  val ButtonOrientation: Orientation = Orientation.Horizontal
}
