/*
 * Tests the date-time picker's state, its Saver, its wheels and its calendar model. `data` builds
 * a 12-hour state over the years 2024–2025 from a start time in epoch millis. `utc` turns a
 * calendar time into epoch millis at UTC, so the expected values do not depend on the machine's
 * time zone. The first three tests drive the state directly; the wheel tests compose the wheels
 * and move them with swipes; the last test uses the model alone.
 */
package zone.ien.hig

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test

class DatePickerTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * With hour and minute left at 0 it gives midnight, the form the selected dates are compared
     * with.
     */
    private fun utc(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0) =
        LocalDateTime.of(y, m, d, h, min).toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * The end date is null, so each test starts with a single-date selection.
     */
    private fun data(start: Long, hour: Int = 3, minute: Int = 5) = DateTimePickerStateData(
        initialSelectedStartDateMillis = start, initialSelectedEndDateMillis = null,
        initialDisplayedHour = hour, initialDisplayedMinute = minute,
        is24Hour = false, yearRange = 2024..2025,
    )

    // Guards the state's derived selection: date, day list, month count and 12-hour PM offset.
    @Test
    fun stateDataDerivesSelection() {
        val data = data(utc(2024, 3, 15, 10, 30))
        // The stored millis are midnight of the 15th, not 10:30, so the time of day is dropped
        // from the selected date.
        assertEquals(CalendarDate(2024, 3, 15, utc(2024, 3, 15)), data.selectedStartDate)
        // 2024 is a leap year: 366 days plus 365 for 2025 gives 731 across the year range.
        assertEquals(366 + 365, data.days.size)
        // Two years of 12 months each.
        assertEquals(24, data.totalMonthsInRange)
        assertEquals(3, data.selectedHour)
        data.amPmState.selectedItemIndex = 1
        // Index 1 moves the 12-hour value into the afternoon: displayed hour 3 becomes 15.
        assertEquals(15, data.selectedHour)
    }

    // Guards setSelection's checks: start year outside the range, end before start.
    @Test
    fun setSelectionRejectsInvalidRanges() {
        val data = data(utc(2024, 3, 15))
        // 2026 lies outside the 2024–2025 year range.
        assertThrows(IllegalArgumentException::class.java) { data.setSelection(utc(2026, 1, 1), null) }
        assertThrows(IllegalArgumentException::class.java) {
            // The end date falls one day before the start date.
            data.setSelection(utc(2024, 5, 1), utc(2024, 4, 30))
        }
        // A start equal to the end is accepted as a one-day range.
        data.setSelection(utc(2024, 5, 1), utc(2024, 5, 1))
        assertEquals(utc(2024, 5, 1), data.selectedEndDate.value?.utcTimeMillis)
    }

    // Guards the Saver round trip of a mid-month date and an afternoon time.
    @Test
    fun saverRestoresSelection() {
        val data = data(utc(2024, 3, 15), hour = 3, minute = 5)
        data.amPmState.selectedItemIndex = 1
        val saver = DateTimePickerStateData.Saver()
        // The scope accepts every value as saveable, so `save` cannot refuse. The `!!` are there
        // because `save` and `restore` both return nullable results.
        val restored = saver.restore(with(saver) { SaverScope { true }.save(data) }!!)!!
        // The hour comes back as 15, which shows the Saver keeps the afternoon choice and not just
        // the wheel's displayed hour.
        assertEquals(
            listOf(data.selectedStartDate, 15, 5),
            listOf(restored.selectedStartDate, restored.selectedHour, restored.selectedMinute),
        )
    }

    // Guards the time wheels: a swipe on the minute wheel changes the reported minute.
    @Test
    fun swipingMinuteWheelChangesSelectedMinute() {
        val data = data(utc(2024, 3, 15), hour = 3, minute = 30)
        rule.setContent {
            ComposableSingletonsCupertinoDatePickerKt.timeWheels(
                CupertinoDatePickerState(data), 40.dp, Color.LightGray,
            )
        }
        rule.onNodeWithText("30").performTouchInput {
            // An 80 dp upward swipe, twice the 40 dp passed to the wheels; the test expects two
            // steps, from 30 to 32.
            swipe(center, center - Offset(0f, 80.dp.toPx()), durationMillis = 800)
        }
        rule.waitForIdle()
        assertEquals(32, data.selectedMinute)
        // Turning the minute wheel leaves the hour as it was.
        assertEquals(3, data.selectedHour)
    }

    // Guards the calendar wheels: turning the month shrinks the day wheel and clamps the day.
    @Test
    fun monthWheelDrivesDaysInMonth() {
        // January 31, so moving to a shorter month has to clamp the day.
        val data = data(utc(2024, 1, 31))
        rule.setContent {
            ComposableSingletonsCupertinoDatePickerKt.calendarWheels(
                CupertinoDatePickerState(data), 40.dp, Color.LightGray,
            )
        }
        rule.onNodeWithText(data.monthNames[0]).performTouchInput {
            // 40 dp upward is one step, January to February.
            swipe(center, center - Offset(0f, 40.dp.toPx()), durationMillis = 800)
        }
        rule.waitForIdle()
        assertEquals(1, data.monthState.selectedItemIndex)
        // February 2024 has 29 days because 2024 is a leap year.
        assertEquals(29, data.daysInMonth)
        // The index is zero-based, so 28 means day 29: the 31st is clamped to the last day of
        // February.
        assertEquals(28, data.dayState.selectedItemIndex)
        // Day 31 is no longer composed on the day wheel.
        rule.onNodeWithText("31").assertDoesNotExist()
    }

    // Guards the calendar model: leap day, time-of-day truncation and month index in a range.
    @Test
    fun calendarModelRules() {
        // The model is used on its own, without any composition.
        val model = CalendarModelImpl()
        val leap = model.getDate(2024, 2, 29)
        assertEquals(29, model.getMonth(leap).numberOfDays)
        assertEquals(28, model.getMonth(model.getDate(2023, 2, 1)).numberOfDays)
        // 23:59 is truncated to midnight of the same day.
        assertEquals(model.getDate(2024, 3, 1), model.getCanonicalDate(utc(2024, 3, 1, 23, 59)))
        // Zero-based index within the range: 12 months of 2024 plus January and February 2025
        // gives 14 for March 2025.
        assertEquals(14, model.getMonth(utc(2025, 3, 10)).indexIn(2024..2025))
        // February 29 does not exist in 2023, and `java.time` rejects it.
        assertThrows(java.time.DateTimeException::class.java) { model.getDate(2023, 2, 29) }
    }
}
