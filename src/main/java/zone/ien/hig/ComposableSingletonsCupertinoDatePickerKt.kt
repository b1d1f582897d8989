/*
 * Holds composable lambdas as vals on an object, so each is built once when the object initializes
 * instead of on every recomposition. Label lambdas take a String or Int receiver and render it
 * through PickerText with HorizontalPadding. Wheel lambdas take a CupertinoDatePickerState, a row
 * height and a color, then hand them on to a wheel composable together with the matching label
 * lambda. The year, month and day wheels read their state and item list from state.stateData and
 * give CupertinoWheelPicker a remembered draw callback that does nothing.
 */
package zone.ien.hig

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas that capture nothing, created once and shared by the date picker.
 */
@Suppress("KotlinConstantConditions", "ComposableLambdaParameterNaming")
internal object ComposableSingletonsCupertinoDatePickerKt {
    /**
     * Only this label fills the full width and aligns to the start; the Int labels keep their
     * default width and alignment.
     */
    internal val calendarLabel: @Composable String .() -> Unit = {
        PickerText(
            text = this,
            modifier = Modifier.fillMaxWidth().padding(horizontal = HorizontalPadding),
            textAlign = TextAlign.Start,
        )
    }

    /**
     * The Int is shown through toString, so it gets no zero padding: 5 shows as "5", not "05".
     */
    internal val dateTimeLabel: @Composable Int .() -> Unit = {
        PickerText(this.toString(), modifier = Modifier.padding(horizontal = HorizontalPadding))
    }

    /**
     * Has the same body as dateTimeLabel but is a separate instance, used only by timeWheels.
     */
    internal val timeLabel: @Composable Int .() -> Unit = {
        PickerText(this.toString(), modifier = Modifier.padding(horizontal = HorizontalPadding))
    }

    /**
     * The positional size and color become pickerTextHeight and highlightBackgroundColor;
     * timeLabel is read when this lambda runs, so declaration order inside the object does not
     * matter.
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

    /**
     * Uses calendarLabel, so these wheels render String items start-aligned.
     */
    internal val calendarWheels: @Composable (CupertinoDatePickerState, size: Dp, Color) -> Unit =
        { date, size, color ->
            PickerCalendarWheels(
                datePickerCalendarState = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = calendarLabel,
            )
        }

    /**
     * Same argument mapping as calendarWheels, but with the Int-based dateTimeLabel as content.
     */
    internal val dateTimeWheels: @Composable (CupertinoDatePickerState, pickerTextHeight: Dp, Color) -> Unit =
        { date, size, color ->
            PickerDateTimeWheels(
                datePickerCalendarState = date,
                pickerTextHeight = size,
                highlightBackgroundColor = color,
                content = dateTimeLabel,
            )
        }

    /**
     * The year list is remembered with the state object as its key, so it is rebuilt only when a
     * different state instance is passed in.
     */
    internal val yearWheel: @Composable (CupertinoDatePickerState, Dp, Color) -> Unit =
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

    /**
     * monthNames is passed through as it is, without remember, and each name is shown through
     * string interpolation.
     */
    internal val monthWheel: @Composable (CupertinoDatePickerState, Dp, Color) -> Unit =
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

    /**
     * The day list is rebuilt on every recomposition: a daysInMonth of 28 gives the 28 items 1 to
     * 28, and 0 gives an empty list.
     */
    internal val dayWheel: @Composable (CupertinoDatePickerState, Dp, Color) -> Unit =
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
