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
    internal val calendarLabel: @Composable String .() -> Unit = {
        PickerText(
            text = this,
            modifier = Modifier.fillMaxWidth().padding(horizontal = HorizontalPadding),
            textAlign = TextAlign.Start,
        )
    }

    /**
     * Int.toString adds no zero padding or grouping: 5 shows as "5" and 1000 as "1000".
     */
    internal val dateTimeLabel: @Composable Int .() -> Unit = {
        PickerText(this.toString(), modifier = Modifier.padding(horizontal = HorizontalPadding))
    }

    /**
     * Renders the same way as the lambda above, but is kept as a separate instance.
     */
    internal val timeLabel: @Composable Int .() -> Unit = {
        PickerText(this.toString(), modifier = Modifier.padding(horizontal = HorizontalPadding))
    }

    /**
     * The three arguments are passed through in order. Nothing is captured, so one instance serves
     * every call.
     */
    internal val timeWheels: @Composable (CupertinoDatePickerState, size: Dp, Color) -> Unit =
        { date, size, color ->
            PickerTimeWheels(
                state = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = timeLabel,
            )
        }

    internal val calendarWheels: @Composable (CupertinoDatePickerState, size: Dp, Color) -> Unit =
        { date, size, color ->
            PickerCalendarWheels(
                datePickerCalendarState = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = calendarLabel,
            )
        }

    internal val dateTimeWheels: @Composable (CupertinoDatePickerState, pickerTextHeight: Dp, Color) -> Unit =
        { date, size, color ->
            PickerDateTimeWheels(
                datePickerCalendarState = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = dateTimeLabel,
            )
        }
}
