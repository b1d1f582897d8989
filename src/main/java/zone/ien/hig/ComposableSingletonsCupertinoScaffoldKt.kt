package zone.ien.hig

import androidx.compose.runtime.Composable

/**
 * Empty composable slots, created once and shared by the scaffold.
 */
@Suppress("KotlinConstantConditions", "ComposableLambdaParameterNaming")
internal object ComposableSingletonsCupertinoScaffoldKt {
  /**
   * Each of these four renders nothing and captures nothing, so one shared instance serves every
   * call.
   */
  internal val lambda204171319: @Composable () -> Unit = {}

  internal val lambda82990809: @Composable () -> Unit = {}

  internal val lambda1600285432: @Composable () -> Unit = {}

  internal val lambda1403977913: @Composable () -> Unit = {}
}
