package app.utils

import app.mapping.convertDate
import app.mapping.currentCalendar
import java.util.Calendar

/** The dates the app starts pickers at, and how it writes the server's dates. */
object DateDefaults {
    /** The latest birth date a consumer may give: 14 years ago. */
    @JvmStatic
    val maxDate: Calendar
        get() = currentCalendar().apply { add(Calendar.YEAR, -14) }

    /** Where a date picker opens when no date is set: 30 years ago. */
    @JvmStatic
    val defaultCalendar: Calendar
        get() = currentCalendar().apply { add(Calendar.YEAR, -30) }

    /** A server date-time (ISO "yyyy-MM-dd'T'HH:mm:ss") in the pattern; "" when there is none. */
    @JvmStatic
    fun format(pattern: String, date: String?): String =
        date?.let { convertDate("yyyy-MM-dd'T'HH:mm:ss", pattern, it.take(19)) } ?: ""

    /** A pre-order's "yyyy-MM-dd HH:mm" as "dd.MM.yyyy, HH:mm", or the date alone without withTime. */
    @JvmStatic
    fun formatDate(date: String?, withTime: Boolean): String? =
        convertDate("yyyy-MM-dd HH:mm", if (withTime) "dd.MM.yyyy, HH:mm" else "dd.MM.yyyy", date)
}
