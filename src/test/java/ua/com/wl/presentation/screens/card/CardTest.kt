package ua.com.wl.presentation.screens.card

import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import app.domain.interactors.ConsumerInteractor
import kotlinx.coroutines.flow.first
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.waitFor
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class CardTest {
    @get:Rule
    val stand = ServerRule()

    /** The card tab, once it shows the consumer's code. */
    private fun openCard(): CardFragment {
        stand.signIn()
        val host = mainHost()
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_card, false)
        waitFor { ((host.childFragmentManager.primaryNavigationFragment as? CardFragment)?.binding?.barcodeImage?.drawable as? BitmapDrawable) != null }
        return host.childFragmentManager.primaryNavigationFragment as CardFragment
    }

    @Test
    fun theCardDrawsTheConsumersBarcode() {
        val bitmap = (openCard().binding!!.barcodeImage.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(runBlocking { get<ConsumerInteractor>().balanceFlow().first() }!!.barcode, read.text)
    }

    @Test
    fun theBlockedNoticeShowsOnlyWhereTheConsumerIsBlocked() {
        val card = openCard()
        val notice = card.binding!!.consumerBlockedText
        assertFalse(notice.isShown)

        stand.server.data.getAsJsonArray("consumers")[0].asJsonObject.addProperty("blockedIn", "Drofabeer Obolon")
        card.viewModel!!.refreshCard()
        waitFor { notice.isShown }
        assertEquals("Your card is blocked at Drofabeer Obolon", notice.text.toString())
    }
}
