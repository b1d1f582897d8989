/*
 * Holds two stored composable lambdas that draw nothing when invoked.
 */
package zone.ien.hig

import androidx.compose.runtime.Composable

object ComposableSingletonsCupertinoBottomSheetKt {

    internal val lambda_553040802: @Composable () -> Unit = {}

    internal val lambda_1365172914: @Composable () -> Unit = {}
}
