/*
 * Converts between epoch milliseconds and calendar days and months, always on the UTC offset.
 * CalendarModelImpl routes every path through a java.time LocalDate: a millisecond time becomes a
 * UTC date, and each date or month records the epoch milliseconds of its UTC midnight. getMonth by
 * time goes through getCanonicalDate, so both getMonth overloads give the same month.
 */
package zone.ien.hig

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * A day of the calendar; [utcTimeMillis] is the start of that day in UTC.
 */
data class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long,
)

/**
 * A month of the calendar; [startUtcTimeMillis] is the start of its first day in UTC.
 */
data class CalendarMonth(
    val year: Int,
    val month: Int,
    val numberOfDays: Int,
    val startUtcTimeMillis: Long,
) {
    /**
     * This month's index counted from January of the first year of [yearRange].
     */
    fun indexIn(yearRange: IntRange): Int = (year - yearRange.first) * 12 + month - 1
}

/**
 * Dates and months of the Gregorian calendar, on UTC.
 */
interface CalendarModel {
    /** The current day. */
    val today: CalendarDate

    /** The date of [year], [month] (1 to 12) and [day]. */
    fun getDate(year: Int, month: Int, day: Int): CalendarDate

    /** The date that holds [timeInMillis], with its time of day dropped. */
    fun getCanonicalDate(timeInMillis: Long): CalendarDate

    /** The month that holds [timeInMillis]. */
    fun getMonth(timeInMillis: Long): CalendarMonth

    /** The month of [atStartOfDay]. */
    fun getMonth(atStartOfDay: CalendarDate): CalendarMonth
}

/**
 * [CalendarModel] on java.time.
 */
internal class CalendarModelImpl : CalendarModel {
    /**
     * Recomputed from the system clock on every read. It gives the UTC day, which can differ from
     * the local day near midnight.
     */
    override val today: CalendarDate
        get() = getCanonicalDate(System.currentTimeMillis())

    /**
     * LocalDate.of throws DateTimeException for a month outside 1 to 12 or a day the month lacks,
     * such as day 31 of April.
     */
    override fun getDate(year: Int, month: Int, day: Int): CalendarDate =
        LocalDate.of(year, month, day).toCalendarDate()

    /**
     * Every time within one UTC day maps to the same date; times before the epoch have negative
     * millis and give earlier dates.
     */
    override fun getCanonicalDate(timeInMillis: Long): CalendarDate =
        Instant.ofEpochMilli(timeInMillis).atZone(ZoneOffset.UTC).toLocalDate().toCalendarDate()

    override fun getMonth(timeInMillis: Long): CalendarMonth = getMonth(getCanonicalDate(timeInMillis))

    override fun getMonth(atStartOfDay: CalendarDate): CalendarMonth {
        // Only year and month are read, so any day of a month gives the same result; lengthOfMonth
        // counts 29 for February in a leap year.
        val first = LocalDate.of(atStartOfDay.year, atStartOfDay.month, 1)
        return CalendarMonth(first.year, first.monthValue, first.lengthOfMonth(), first.startMillis())
    }

    private fun LocalDate.toCalendarDate() = CalendarDate(year, monthValue, dayOfMonth, startMillis())

    /**
     * UTC midnight of the date in epoch milliseconds, the value stored in utcTimeMillis and
     * startUtcTimeMillis.
     */
    private fun LocalDate.startMillis() = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
}
