package ua.com.wl.dlp.data.db.entities.shop.extensions

/** A day of a shop's work schedule: one weekday or the MON_FRI / SAT_SUN ranges. */
enum class WeekDay {
    /**
     * MON_FRI and SAT_SUN each stand for several days in one entry.
     */
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY, MON_FRI, SAT_SUN
}
