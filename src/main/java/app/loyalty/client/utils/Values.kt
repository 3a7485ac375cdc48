package app.loyalty.client.utils

import app.mapping.convertDate

/** A value with the text that shows it. */
class LabeledValue(val value: String, val label: String)

class TimeDifference(val days: Long = 0, val hours: Long = 0, val minutes: Long = 0, val seconds: Long = 0)

/** A server date-time (ISO, "yyyy-MM-dd'T'HH:mm:ss") in the given pattern; "" when there is none. */
fun reformatDate(pattern: String, date: String?): String =
    date?.let { convertDate("yyyy-MM-dd'T'HH:mm:ss", pattern, it.take(19)) } ?: ""
