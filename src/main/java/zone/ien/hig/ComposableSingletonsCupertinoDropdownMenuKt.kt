package zone.ien.hig

import androidx.compose.runtime.Composable

/**
 * Composable lambdas that capture nothing, created once and shared by the dropdown menu.
 */
@Suppress("KotlinConstantConditions", "ComposableLambdaParameterNaming")
internal object ComposableSingletonsCupertinoDropdownMenuKt {

  /**
   * Empty slot that renders nothing.
   */
  internal val lambda1323207846: @Composable () -> Unit = {}

  internal val lambda1977309206: @Composable () -> Unit = {}

  /**
   * The only non-empty slot here; it draws the default picker leading icon.
   */
  internal val pickerLeadingIcon: @Composable () -> Unit = {
    CupertinoDropdownMenuDefaults.PickerLeadingIcon()
  }
}
