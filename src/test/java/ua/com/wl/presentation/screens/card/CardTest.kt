/*
 * Robolectric tests of the card tab. Each test signs in against the ServerRule stand and opens the
 * card through MainActivity's bottom navigation. The drawn barcode is checked by decoding its
 * bitmap with ZXing. openCard waits until the barcode ImageView holds a BitmapDrawable before it
 * returns the fragment, so each test reads a finished drawing. read surrounds the bitmap with
 * white columns before decoding, so a barcode drawn right to its edges can still be found.
 */
package ua.com.wl.presentation.screens.card

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import app.mapping.createBarcodeBitmap
import ua.com.wl.data.properties.Configurator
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
        // The stand's consumer is signed in before the host opens, and the card tab shows that
        // consumer's code.
        stand.signIn()
        val host = mainHost()
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_card, false)
        // Each safe cast gives null while the tab is still switching or the image has no bitmap
        // yet, so the poll keeps waiting until a CardFragment shows a drawn code.
        waitFor { ((host.childFragmentManager.primaryNavigationFragment as? CardFragment)?.binding?.barcodeImage?.drawable as? BitmapDrawable) != null }
        return host.childFragmentManager.primaryNavigationFragment as CardFragment
    }

    /** The code a scanner reads from the bitmap, set on white with the quiet zone of the margin on each side. */
    private fun read(bitmap: Bitmap, margin: Int = 0): String {
        // Only the width grows: margin white columns go on the left and on the right, and the rows
        // stay as they are. A 40-pixel-wide bitmap with margin 20 becomes 80 wide.
        val width = bitmap.width + 2 * margin
        // Every pixel starts white, and getPixels writes the bitmap at offset margin with stride
        // width. Each row therefore starts after margin white pixels and is followed by margin
        // more.
        val pixels = IntArray(width * bitmap.height) { Color.WHITE }.also { bitmap.getPixels(it, margin, width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries the
        // formats it supports. It throws if it finds no code, which fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, bitmap.height, pixels)))).text
    }

    @Test
    fun theCardDrawsTheConsumersBarcode() {
        val bitmap = (openCard().binding!!.barcodeImage.drawable as BitmapDrawable).bitmap
        // The expected value is the barcode of the first balance the ConsumerInteractor emits; the
        // !! fails the test if that balance is null.
        assertEquals(runBlocking { get<ConsumerInteractor>().balanceFlow().first() }!!.barcode, read(bitmap))
    }

    @Test
    fun aBarcodeAskedNarrowerThanItsCodeIsDrawnWholeAndReadsBack() {
        val code = "4820000123456"
        // Only 40 by 40 is asked for, but the check below is the decode. The bitmap must therefore
        // carry every bar of the 13-digit code, whatever width it comes out at.
        val bitmap = createBarcodeBitmap(40, 40, Color.BLACK, Color.WHITE, get<Configurator>().getBarcodeFormat(), code)!!
        // Margin 20 gives the decoder a white quiet zone around bars that may touch the bitmap's
        // edges.
        assertEquals(code, read(bitmap, margin = 20))
    }

    @Test
    fun theBlockedNoticeShowsOnlyWhereTheConsumerIsBlocked() {
        val card = openCard()
        val notice = card.binding!!.consumerBlockedText
        // With the stand's starting data the notice must be hidden.
        assertFalse(notice.isShown)

        // Editing the stand's data only changes what the server answers next, so the card shows
        // the block only after refreshCard asks again.
        stand.server.data.getAsJsonArray("consumers")[0].asJsonObject.addProperty("blockedIn", "Drofabeer Obolon")
        card.viewModel!!.refreshCard()
        waitFor { notice.isShown }
        assertEquals("Your card is blocked at Drofabeer Obolon", notice.text.toString())
    }
}
