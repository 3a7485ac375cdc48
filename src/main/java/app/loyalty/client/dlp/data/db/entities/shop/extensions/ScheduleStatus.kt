package app.loyalty.client.dlp.data.db.entities.shop.extensions

import android.content.Context
import io.uployal.drofabeer.R
import ua.com.wl.dlp.data.db.entities.shop.extensions.WeekDay

/** Whether a shop takes pre-orders now; a closed shop carries its week to show. */
sealed class ScheduleStatus {
    object Open : ScheduleStatus()
    class Closed(val workDays: List<WorkDay>) : ScheduleStatus() {
        /** The week the shop takes pre-orders in, a line a day. */
        fun message(context: Context): String = workDays.joinToString("\n") { it.format(context) }
    }

}

/** One line of a work schedule: a day or range of days, open from..to (HH:mm); no times means all day. */
data class WorkDay(val weekDay: WeekDay, val from: String?, val to: String?) {
    /**
     * True only for MON_FRI and SAT_SUN, the entries that cover several days.
     */
    fun isRange(): Boolean = weekDay == WeekDay.MON_FRI || weekDay == WeekDay.SAT_SUN

    /**
     * Either time null or empty makes the day all day, even when the other is set.
     */
    fun isAllDay(): Boolean = from.isNullOrEmpty() || to.isNullOrEmpty()

    fun format(context: Context): String {
        // The string array must follow WeekDay's order, one entry per constant; a shorter array
        // throws.
        val day = context.resources.getStringArray(R.array.dlp_schedule_week_days)[weekDay.ordinal]
        return if (isAllDay()) context.getString(R.string.dlp_schedule_all_day, day)
        else context.getString(R.string.dlp_schedule_day_hours, day, from, to)
    }
}
