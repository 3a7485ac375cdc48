package app.loyalty.client.utils

/** A value with the text that shows it. */
class LabeledValue(val value: String, val label: String)

/**
 * Each part defaults to 0; the parts are kept separately and never normalised.
 */
class TimeDifference(val days: Long = 0, val hours: Long = 0, val minutes: Long = 0, val seconds: Long = 0)
