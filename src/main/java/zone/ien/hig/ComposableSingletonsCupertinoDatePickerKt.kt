package zone.ien.hig

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * Composable lambdas that capture nothing, created once and shared by the date picker.
 */
@Suppress("KotlinConstantConditions", "ComposableLambdaParameterNaming")
internal object ComposableSingletonsCupertinoDatePickerKt {
    /**
     * Fills the row width and is start-aligned, unlike the Int labels below, which take only their
     * own width.
     */
    internal val lambda410431688: @Composable String .() -> Unit = {
        PickerText(
            text = this,
            modifier = Modifier.fillMaxWidth().padding(horizontal = HorizontalPadding),
            textAlign = TextAlign.Start,
        )
    }

    /**
     * Int.toString adds no zero padding or grouping: 5 shows as "5" and 1000 as "1000".
     */
    internal val lambda1632747663: @Composable Int .() -> Unit = {
        PickerText(this.toString(), modifier = Modifier.padding(horizontal = HorizontalPadding))
    }

    /**
     * Renders the same way as the lambda above, but is kept as a separate instance.
     */
    internal val lambda475077540: @Composable Int .() -> Unit = {
        PickerText(this.toString(), modifier = Modifier.padding(horizontal = HorizontalPadding))
    }

    /**
     * The three arguments are passed through in order. Nothing is captured, so one instance serves
     * every call.
     */
    internal val lambda385299527: @Composable (CupertinoDatePickerState, size: Dp, Color) -> Unit =
        { date, size, color ->
            PickerTimeWheels(
                state = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = lambda475077540,
            )
        }

    internal val lambda759481443: @Composable (CupertinoDatePickerState, size: Dp, Color) -> Unit =
        { date, size, color ->
            PickerCalendarWheels(
                datePickerCalendarState = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = lambda410431688,
            )
        }

    internal val lambda1249370472: @Composable (CupertinoDatePickerState, pickerTextHeight: Dp, Color) -> Unit =
        { date, size, color ->
            PickerDateTimeWheels(
                datePickerCalendarState = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = lambda1632747663,
            )
        }
}
