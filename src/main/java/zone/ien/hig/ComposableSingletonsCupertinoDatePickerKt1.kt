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

internal object ComposableSingletonsCupertinoDatePickerKt1 {

    /**
     * Year column, 85 dp wide. The range is copied to a list once per state object, so the options
     * follow a new state, not later yearRange changes on the same one.
     */
    val yearWheel: @Composable (CupertinoDatePickerState, Dp, Color) -> Unit =
        { state, height, containerColor ->
            val yearState = state.stateData.yearState
            val yearData = remember(state) { state.stateData.yearRange.toList() }

            CupertinoWheelPicker(
                yearState,
                yearData,
                height,
                Modifier.width(85.dp),
                // No-op draw callback
                remember<DrawScope.(Float) -> Unit> { {} },
                containerColor,
            ) { year ->
                BasicText(text = "$year")
            }
        }
}
