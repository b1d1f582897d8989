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

internal object ComposableSingletonsCupertinoDatePickerKt2 {

    /**
     * Month column, 130 dp wide. monthNames is passed as is, not remembered, so the wheel shows
     * whatever list the state holds at each recomposition.
     */
    val monthWheel: @Composable (CupertinoDatePickerState, Dp, Color) -> Unit =
        { state, height, containerColor ->
            val monthState = state.stateData.monthState
            val monthData = state.stateData.monthNames

            CupertinoWheelPicker(
                monthState,
                monthData,
                height,
                Modifier.width(130.dp),
                // No-op draw callback
                remember<DrawScope.(Float) -> Unit> { {} },
                containerColor,
            ) { month ->
                BasicText(text = "$month")
            }
        }
}
