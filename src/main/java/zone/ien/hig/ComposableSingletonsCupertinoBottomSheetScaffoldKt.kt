/*
 * Holds one stored composable lambda that draws the bottom sheet drag handle.
 */
package zone.ien.hig

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsCupertinoBottomSheetScaffoldKt {

    /**
     * No arguments are passed, so any parameters keep their defaults.
     */
    internal val dragHandle: @Composable () -> Unit = { CupertinoBottomSheetDefaults.DragHandle() }
}
