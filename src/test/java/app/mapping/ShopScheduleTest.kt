/*
 * Checks whether a shop's pre-order schedule is open on a given day and time, and how that
 * schedule is written out as text. The shop() helper builds a shop whose permissions differ only
 * in their schedule entries. The shared fixture has two entries. The written-out text in the last
 * test shows that the first covers Monday to Friday and the second covers Saturday. Status checks
 * take a day string and a time string. The text method needs the Robolectric application as its
 * context.
 */
package app.mapping

import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.WorkSchedule
import app.loyalty.client.dlp.data.db.entities.shop.extensions.ScheduleStatus
import core.app.modules.domain.models.remote.dto.shop.Shop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopScheduleTest {
    /**
     * Every other permission argument stays fixed, so only the schedule differs between cases;
     * calling it with no entries gives an empty schedule.
     */
    private fun shop(vararg schedule: WorkSchedule) =
        Shop(1, "Shop", permissions = ShopPermissions(0, true, true, true, true, true, workSchedule = schedule.toList()))

    // 2024-06-03 is a Monday, 2024-06-07 a Friday, 2024-06-08 a Saturday, 2024-06-09 a Sunday.
    private val weekAndSaturday = shop(WorkSchedule(7, "09:00", "18:00"), WorkSchedule(5, "10:00", "14:00"))

    @Test
    fun rangesAndSingleDaysOpenInclusively() {
        assertTrue(weekAndSaturday.preOrderWorkScheduleStatus("2024-06-03", "09:00") is ScheduleStatus.Open)
        assertTrue(weekAndSaturday.preOrderWorkScheduleStatus("2024-06-03", "18:00") is ScheduleStatus.Open)
        // One minute past closing already counts as closed, while the two lines above show that
        // both the opening and the closing minute count as open.
        assertTrue(weekAndSaturday.preOrderWorkScheduleStatus("2024-06-03", "18:01") is ScheduleStatus.Closed)
        assertTrue(weekAndSaturday.preOrderWorkScheduleStatus("2024-06-08", "12:00") is ScheduleStatus.Open)
        val sunday = weekAndSaturday.preOrderWorkScheduleStatus("2024-06-09", "12:00")
        // A day with no covering entry is closed, and the closed status carries two work days, as
        // many as the fixture has entries.
        assertEquals(2, (sunday as ScheduleStatus.Closed).workDays.size)
    }

    @Test
    fun aSingleDayOverridesItsRangeAndAnEmptyScheduleIsOpen() {
        val shortFriday = shop(WorkSchedule(7, "09:00", "18:00"), WorkSchedule(4, "10:00", "12:00"))
        // The single-day entry replaces the range for its own day, so 09:30 falls before its 10:00
        // start; the day before still follows the 09:00 range.
        assertTrue(shortFriday.preOrderWorkScheduleStatus("2024-06-07", "09:30") is ScheduleStatus.Closed)
        assertTrue(shortFriday.preOrderWorkScheduleStatus("2024-06-06", "09:30") is ScheduleStatus.Open)
        // With no entries, any day and time is open.
        assertTrue(shop().preOrderWorkScheduleStatus("2024-06-09", "03:00") is ScheduleStatus.Open)
    }

    @Test
    fun scheduleIsWrittenOutByDay() {
        val context = RuntimeEnvironment.getApplication()
        // Expected text: the Saturday line comes first, lines are joined by a newline, and an en
        // dash separates both the days and the times.
        assertEquals("Saturday: 10:00–14:00\nMonday–Friday: 09:00–18:00", weekAndSaturday.actualPreOrderWorkSchedule(context))
        assertEquals("Open round the clock", shop().actualPreOrderWorkSchedule(context))
    }
}
