package app.loyalty.client.common.date.operations

/** A change applied to a calendar. */
sealed class CalendarOperation {
    /** Adds amount to the Calendar field (Calendar.MINUTE, Calendar.DAY_OF_MONTH...). */
    class Add(val field: Int, val amount: Int) : CalendarOperation()
}
