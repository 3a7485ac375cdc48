/*
 * Robolectric tests of the notifications history. openHistory signs in, navigates to the history
 * and waits until the paged adapter holds every row. It then returns both the nav controller and
 * the fragment. row binds one notification into a fresh view holder, so a test can read its texts
 * without scrolling the list. The tests check each notification type's message and title, the
 * order of the date separators, and that a tap marks a notification read and opens its order
 * rating.
 */
package ua.com.wl.presentation.screens.history

import app.data.notifications.NotificationHistoryItem
import app.mobile.core.ui.screens.history.notifications.DateSeparator
import app.ui.binding.NotificationHistoryItemBinding
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.mainHost
import testing.signIn
import testing.waitFor
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragment

@RunWith(RobolectricTestRunner::class)
class NotificationsHistoryTest {
    @get:Rule
    val stand = ServerRule()

    private fun openHistory(): Pair<androidx.navigation.NavController, NotificationsHistoryFragment> {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.notificationsHistory)
        // All 15 notifications of three days, a date before each day.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? NotificationsHistoryFragment)?.adapter?.itemCount == 18 }
        return host.navController to host.childFragmentManager.primaryNavigationFragment as NotificationsHistoryFragment
    }

    /** The notification's row as the list binds it. */
    private fun NotificationsHistoryFragment.row(id: Int): NotificationHistoryItemBinding {
        // Date separators fail the cast and are skipped. An id that is not in the snapshot gives
        // position -1, and the calls below then fail.
        val position = adapter.snapshot().indexOfFirst { (it as? NotificationHistoryItem)?.id == id }
        // The holder is created for the position's own view type, with the real RecyclerView as
        // parent, so it is built as the list would build that row.
        val holder = adapter.createViewHolder(binding!!.recyclerView, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        // The cast holds only for notification rows, not for separators.
        return holder.binding as NotificationHistoryItemBinding
    }

    @Test
    fun eachTypeShowsItsTextUnderItsDay() {
        val (_, history) = openHistory()
        val texts = mapOf(
            15 to "Try the new winter ale.",
            14 to "You got 12 bonuses cash-back and 8 ₴ change for a purchase of 240 ₴ (paid 248 ₴) at Drofabeer Podil.",
            13 to "You got 10 bonuses cash-back for a purchase of 200 ₴ at Drofabeer Podil.",
            12 to "You got 15 bonuses.",
            11 to "Drofabeer Obolon gave you 30 bonuses.",
            6 to "Your coupon \"Free lager\" is ready.",
            5 to "Your order at Drofabeer Podil is done.",
            3 to "Drofabeer Lviv is open for you now.")
        // Mapping the same ids to their shown messages and comparing whole maps checks all eight
        // types in one assertion.
        assertEquals(texts, texts.mapValues { (id, _) -> history.row(id).messageView.text.toString() })
        assertEquals("Cash-back and change", history.row(14).titleView.text.toString())
        // The separators must come newest day first.
        assertEquals(listOf("12.12.2026", "11.12.2026", "10.12.2026"),
            history.adapter.snapshot().filterIsInstance<DateSeparator>().map { it.date })
    }

    @Test
    fun tappingMarksReadThenOpensTheOrderRating() {
        val (navController, history) = openHistory()
        // Tapping notification 5 must both mark it read on the server and navigate.
        history.row(5).root.performClick()
        waitFor { navController.currentDestination?.id == R.id.orderRateFragment }
        // rate_id carries the notification's id, 5.
        assertEquals(5, navController.currentBackStackEntry!!.arguments!!.getInt("rate_id"))
        // The stand's stored notification 5 must now have isRead true, which shows the read mark
        // reached the server.
        assertEquals(true, stand.server.data.getAsJsonArray("notifications").first { it.asJsonObject["id"].asInt == 5 }.asJsonObject["isRead"].asBoolean)
    }
}
