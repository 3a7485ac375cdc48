/*
 * Tells whether a comparison result counts as now-or-after or now-or-before.
 */
package ua.com.wl.dlp.utils

enum class DatesComparison {
    BEFORE, AFTER, EQUALS, ERROR;

    fun nowOrAfter(): Boolean = this == AFTER || this == EQUALS

    fun nowOrBefore(): Boolean = this == BEFORE || this == EQUALS
}
