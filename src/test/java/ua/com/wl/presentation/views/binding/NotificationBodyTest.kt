package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationBodyTest {
    private val view = AppCompatTextView(RuntimeEnvironment.getApplication())

    @Test
    fun eachBodyFillsItsMessageWithTheArguments() {
        assertEquals("Centre is open for you now.", NotificationBodyShopAvailable(view)(listOf("Centre")))
        assertEquals("Your order at Centre is done.", NotificationBodyOrder(view)(listOf("Centre")))
        assertEquals("Centre gave you 20 bonuses.", NotificationBodyShopReward(view)(listOf("Centre", "20")))
        assertEquals("You got 15 bonuses.", NotificationBodyGotReward(view)(listOf("15")))
        assertEquals("You got 5 bonuses cash-back for a purchase of 100 at Centre.",
            NotificationBodyCashBack(view)(listOf("5", "100", "Centre")))
        assertEquals("You got 5 bonuses cash-back and 10 change for a purchase of 90 (paid 100) at Centre.",
            NotificationBodyCashBackWithChange(view)(listOf("5", "10", "90", "100", "Centre")))
    }
}
