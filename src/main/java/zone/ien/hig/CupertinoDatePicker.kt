/*
 * Lays out the wheels of the date and time pickers from one shared CupertinoDatePickerState. The
 * time wheels bind the hour, minute and AM/PM picker states held in stateData, and each wheel
 * writes its centred index into its own state. The date-and-time layout puts a wheel over
 * stateData.days beside those same time wheels. The calendar layout hands the state to the
 * monthWheel, dayWheel and yearWheel members of ComposableSingletonsCupertinoDatePickerKt.
 */
package zone.ien.hig

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import zone.ien.hig.theme.CupertinoTheme

/**
 * State of a date or date-and-time picker; its wheels' states live in [stateData].
 */
@Stable
class CupertinoDatePickerState internal constructor(val stateData: DateTimePickerStateData)

/** Horizontal padding of a wheel's labels. */
internal val HorizontalPadding: Dp = 8.dp

/** The labels of the AM/PM wheel: first for the morning, second for the evening. */
internal val amPm: Pair<String, String> = "AM" to "PM"

/**
 * One width shared by the hour, minute and AM/PM wheels.
 */
private val TimeWheelWidth = 64.dp
/**
 * Wider than a time wheel so that a whole date label fits on one row.
 */
private val DateWheelWidth = 150.dp
/**
 * ofPattern uses the default locale, so day and month names follow it.
 */
private val DateLabelFormat = DateTimeFormatter.ofPattern("EEE MMM d")

/**
 * One line of a wheel's label text in the body style.
 */
@Composable
internal fun PickerText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Center) {
    // maxLines 1 keeps each label to the single row that a wheel item has.
    BasicText(
        text = text,
        modifier = modifier,
        style = CupertinoTheme.typography.body.copy(textAlign = textAlign),
        maxLines = 1,
    )
}

/**
 * The hour and minute wheels, labelled by [content], and the AM/PM wheel outside 24-hour mode.
 * In 12-hour mode the hour wheel reads 12, 1, …, 11.
 */
@Composable
internal fun PickerTimeWheels(
    state: CupertinoDatePickerState,
    pickerTextHeight: Dp,
    highlightBackgroundColor: Color,
    content: @Composable Int.() -> Unit,
) {
    val data = state.stateData
    // Rebuilt only when is24Hour changes. In 12-hour mode index 0 holds 12 and index 5 holds 5, so
    // a selected index maps to an hour by its position in this list.
    val hours = remember(data.is24Hour) { if (data.is24Hour) (0..23).toList() else listOf(12) + (1..11) }
    // A fixed list, remembered once for the life of the composable.
    val minutes = remember { (0..59).toList() }
    Row(verticalAlignment = Alignment.CenterVertically) {
        CupertinoWheelPicker(
            data.hourState, hours, pickerTextHeight, Modifier.width(TimeWheelWidth),
            containerColor = highlightBackgroundColor, content = content,
        )
        CupertinoWheelPicker(
            data.minuteState, minutes, pickerTextHeight, Modifier.width(TimeWheelWidth),
            containerColor = highlightBackgroundColor, content = content,
        )
        // Composed only in 12-hour mode; its two items are true then false, labelled by amPmLabel.
        if (!data.is24Hour) {
            CupertinoWheelPicker(
                data.amPmState, listOf(true, false), pickerTextHeight, Modifier.width(TimeWheelWidth),
                containerColor = highlightBackgroundColor,
                content = ComposableSingletonsCupertinoDateTimePickerKt.amPmLabel,
            )
        }
    }
}

/**
 * The month, day and year wheels. They draw their own labels, so [content] is not called.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun PickerCalendarWheels(
    datePickerCalendarState: CupertinoDatePickerState,
    pickerTextHeight: Dp,
    highlightBackgroundColor: Color,
    content: @Composable String.() -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The three calendar wheels get the same state, row height and highlight colour, and sit
        // side by side in month, day, year order.
        ComposableSingletonsCupertinoDatePickerKt.monthWheel(
            datePickerCalendarState, pickerTextHeight, highlightBackgroundColor,
        )
        ComposableSingletonsCupertinoDatePickerKt.dayWheel(
            datePickerCalendarState, pickerTextHeight, highlightBackgroundColor,
        )
        ComposableSingletonsCupertinoDatePickerKt.yearWheel(
            datePickerCalendarState, pickerTextHeight, highlightBackgroundColor,
        )
    }
}

/**
 * A wheel of every day in the year range, labelled like "Mon Jan 5", beside the time wheels.
 */
@Composable
internal fun PickerDateTimeWheels(
    datePickerCalendarState: CupertinoDatePickerState,
    pickerTextHeight: Dp,
    highlightBackgroundColor: Color,
    content: @Composable Int.() -> Unit,
) {
    val data = datePickerCalendarState.stateData
    Row(verticalAlignment = Alignment.CenterVertically) {
        // One row for each entry of data.days, so the length of that list sets how far the wheel
        // scrolls.
        CupertinoWheelPicker(
            data.dateState, data.days, pickerTextHeight, Modifier.width(DateWheelWidth),
            containerColor = highlightBackgroundColor,
        ) { day ->
            val date = day.value
            // Builds a LocalDate from the entry's fields only to format it with DateLabelFormat.
            PickerText(LocalDate.of(date.year, date.month, date.dayOfMonth).format(DateLabelFormat))
        }
        // The same time wheels as the time-only picker, driven by the same hour, minute and AM/PM
        // states.
        PickerTimeWheels(datePickerCalendarState, pickerTextHeight, highlightBackgroundColor, content)
    }
}
