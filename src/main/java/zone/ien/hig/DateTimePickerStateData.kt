/*
 * Holds the state behind a wheel-style date and time picker, with one CupertinoPickerState per
 * wheel plus a range end date and a displayed month. The date wheel's index points into a list of
 * lazily built days, and derived states turn the wheel indices into the selected date, hour and
 * minute. The constructor validates the initial selection and the displayed month. Saver writes
 * the current selections out as constructor arguments, so a restored instance rebuilds its wheels
 * from them.
 */
package zone.ien.hig

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.structuralEqualityPolicy
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

@Stable
class DateTimePickerStateData internal constructor(
    internal val initialSelectedStartDateMillis: Long,
    initialSelectedEndDateMillis: Long?,
    initialDisplayedMonthMillis: Long = initialSelectedStartDateMillis,
    val initialDisplayedHour: Int,
    val initialDisplayedMinute: Int,
    val is24Hour: Boolean,
    val yearRange: IntRange,
) {
    val calendarModel: CalendarModel = CalendarModelImpl()

    /**
     * One entry per UTC day from January 1 of the first year up to, but not including, January 1
     * of the year after the last. Each CalendarDate is built only when it is first read. For
     * example, a yearRange of 2024..2024 gives 366 entries.
     */
    internal val days: List<Lazy<CalendarDate>> by lazy {
        val startUtcTimeMillis = calendarModel.getDate(yearRange.first, 1, 1).utcTimeMillis
        val endUtcTimeMillis = calendarModel.getDate(yearRange.last + 1, 1, 1).utcTimeMillis

        // Integer division by the milliseconds in one day gives the number of whole days between
        // the two bounds.
        val daysDiff = ((endUtcTimeMillis - startUtcTimeMillis) / 86_400_000).toInt()

        List(daysDiff) { offset ->
            lazy {
                // The Long literal keeps the product from overflowing Int. A range of a few
                // centuries has offsets of around 73,000, and 73,000 days in milliseconds is far
                // beyond Int.MAX_VALUE.
                val utcTimeMillis = startUtcTimeMillis + offset * 86_400_000L
                calendarModel.getCanonicalDate(utcTimeMillis)
            }
        }
    }

    /**
     * Structural equality means readers are notified only when the resolved date changes, not on
     * every index write. The wheel index must stay within the size of days.
     */
    private val selectedStartDateState = derivedStateOf(structuralEqualityPolicy()) {
        days[dateState.selectedItemIndex].value
    }

    val selectedStartDate: CalendarDate
        get() = selectedStartDateState.value

    var selectedEndDate = mutableStateOf<CalendarDate?>(null)

    private val selectedMinuteState = derivedStateOf(structuralEqualityPolicy()) {
        minuteState.selectedItemIndex
    }

    val selectedMinute: Int get() = selectedMinuteState.value

    private val selectedHourState = derivedStateOf(structuralEqualityPolicy()) {
        // In 12-hour mode the PM half adds 12. For example, hour index 3 with PM selected gives
        // 15, and index 0 with PM gives 12.
        val increment = if (!is24Hour && isEvening) 12 else 0
        (hourState.selectedItemIndex + increment)
    }

    val selectedHour: Int get() = selectedHourState.value

    private val isEvening: Boolean
        get() = amPmState.selectedItemIndex == 1

    /**
     * This counts whole days from January 1 of the first year to the initial selected start date
     * millis, which makes it an index into days.
     */
    internal val initialStartDateIndex: Int by lazy {
        val startYearMillis = calendarModel.getDate(yearRange.first, 1, 1).utcTimeMillis
        ((initialSelectedStartDateMillis - startYearMillis) / 86_400_000).toInt()
    }

    internal val dateState: CupertinoPickerState by lazy {
        CupertinoPickerState(
            initialSelectedItemIndex = initialStartDateIndex
        )
    }

    internal val hourState: CupertinoPickerState by lazy {
        // In 12-hour mode the hour is folded with modulo 12, so an initial hour of 15 starts the
        // wheel at index 3. The AM/PM wheel then starts at PM, and selectedHour gives 15 again.
        CupertinoPickerState(
            infiniteScroll = true,
            initialSelectedItemIndex = if (is24Hour) initialDisplayedHour else initialDisplayedHour % 12
        )
    }

    internal val minuteState: CupertinoPickerState by lazy {
        CupertinoPickerState(
            infiniteScroll = true,
            initialSelectedItemIndex = initialDisplayedMinute,
        )
    }

    internal val amPmState: CupertinoPickerState by lazy {
        // Index 1 is PM, so an afternoon initial hour keeps its half of the day.
        CupertinoPickerState(initialSelectedItemIndex = if (initialDisplayedHour >= 12) 1 else 0)
    }

    private val initialStartDate: CalendarDate by lazy {
        calendarModel.getCanonicalDate(initialSelectedStartDateMillis)
    }

    internal val yearState: CupertinoPickerState by lazy {
        // The index is the year's offset from the first year, so 2025 in 2020..2030 starts at
        // index 5.
        CupertinoPickerState(initialSelectedItemIndex = initialStartDate.year - yearRange.first)
    }

    internal val monthState: CupertinoPickerState by lazy {
        // The month and the day of month are one-based while wheel indices start at zero, so each
        // is reduced by 1.
        CupertinoPickerState(initialSelectedItemIndex = initialStartDate.month - 1)
    }

    internal val dayState: CupertinoPickerState by lazy {
        CupertinoPickerState(initialSelectedItemIndex = initialStartDate.dayOfMonth - 1)
    }

    /**
     * Full month names in the default locale, January first.
     */
    val monthNames: List<String> = Month.entries.map { it.getDisplayName(TextStyle.FULL, Locale.getDefault()) }

    /**
     * Days in the month that the year and month wheels select, so it follows both.
     */
    val daysInMonth: Int
        get() = YearMonth.of(yearRange.first + yearState.selectedItemIndex, monthState.selectedItemIndex + 1)
            .lengthOfMonth()

    /**
     * The month that contains today, as given by the calendar model.
     */
    val currentMonth
        get() = calendarModel.getMonth(atStartOfDay = calendarModel.today)

    private val displayedMonthState: MutableState<CalendarMonth>

    var displayedMonth: CalendarMonth
        get() = displayedMonthState.value
        set(value) {
            displayedMonthState.value = value
        }

    val displayedMonthIndex
        get() = displayedMonth.indexIn(yearRange = yearRange)

    /**
     * Twelve months for each year in the range, counting both ends, so 2020..2022 gives 36.
     */
    val totalMonthsInRange
        get() = (yearRange.last - yearRange.first + 1) * 12

    /**
     * Runs after calendarModel and selectedEndDate above are initialized, which setSelection
     * needs. displayedMonthState, a val, is assigned only after its year passes the range check.
     */
    init {
        // Validates the initial selection and stores the end date.
        setSelection(initialSelectedStartDateMillis, initialSelectedEndDateMillis)
        val displayedMonth = calendarModel.getMonth(initialDisplayedMonthMillis)
        require(displayedMonth.year in yearRange) {
            "The initial display month's year (${displayedMonth.year}) is out of the years " +
                    "range of $yearRange."
        }
        displayedMonthState = mutableStateOf(displayedMonth)
    }

    /**
     * Checks both dates against yearRange and checks their order, but stores only the end date.
     * The start date is read from the date wheel instead.
     */
    internal fun setSelection(startDateMillis: Long, endDateMillis: Long?) {
        val startDate: CalendarDate = calendarModel.getCanonicalDate(startDateMillis)
        val endDate: CalendarDate? = endDateMillis?.let { calendarModel.getCanonicalDate(it) }
        require(startDate.year in yearRange) {
            "The provided start date year (${startDate.year}) is out of the years range of " +
                    "$yearRange."
        }
        if (endDate != null) {
            require(endDate.year in yearRange) {
                "The provided end date year (${endDate.year}) is out of the years range of " +
                        "$yearRange."
            }
        }
        if (endDate != null) {
            // Equal start and end dates pass, so a single-day range is accepted.
            require(startDate.utcTimeMillis <= endDate.utcTimeMillis) {
                "The provided end date appears before the start date."
            }
        }
        selectedEndDate.value = endDate
    }

    companion object {
        /**
         * The order of the saved list must match the indices that restore reads. The hour is saved
         * as a 0 to 23 value, and the start date comes from the current wheel selection, so both
         * become the initial values of the rebuilt state.
         */
        fun Saver() = listSaver(
            save = { date ->
                listOf(
                    date.selectedStartDate.utcTimeMillis,
                    date.selectedEndDate.value?.utcTimeMillis,
                    date.displayedMonth.startUtcTimeMillis,
                    date.selectedHour,
                    date.selectedMinute,
                    date.is24Hour,
                    date.yearRange.first,
                    date.yearRange.last
                )
            },
            restore = {
                DateTimePickerStateData(
                    initialSelectedStartDateMillis = it[0] as Long,
                    initialSelectedEndDateMillis = it[1] as Long?,
                    initialDisplayedMonthMillis = it[2] as Long,
                    initialDisplayedHour = it[3] as Int,
                    initialDisplayedMinute = it[4] as Int,
                    is24Hour = it[5] as Boolean,
                    yearRange = it[6] as Int..it[7] as Int,
                )
            },
        )
    }

}
