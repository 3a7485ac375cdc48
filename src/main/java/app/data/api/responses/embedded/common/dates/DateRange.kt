/*
 * A span's start and end as strings; either may be null.
 */
package app.data.api.responses.embedded.common.dates

data class DateRange(val from: String?, val to: String?)
