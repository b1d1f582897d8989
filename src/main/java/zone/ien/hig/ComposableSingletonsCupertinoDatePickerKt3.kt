package zone.ien.hig

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsCupertinoDatePickerKt3 {

    /**
     * Day column, 75 dp wide. The list 1..daysInMonth is rebuilt on every recomposition, so it
     * follows the month: 28 gives 1–28; zero or less gives an empty list.
     */
    val dayWheel: @Composable (CupertinoDatePickerState, Dp, Color) -> Unit =
        { state, height, containerColor ->
            val dayState = state.stateData.dayState
            val dayData = (1..state.stateData.daysInMonth).toList()

            CupertinoWheelPicker(
                dayState,
                dayData,
                height,
                Modifier.width(75.dp),
                // No-op draw callback
                remember<DrawScope.(Float) -> Unit> { {} },
                containerColor,
            ) { day ->
                BasicText(text = "$day")
            }
        }
}
