package ua.com.wl.data.properties

import android.content.Context
import io.uployal.drofabeer.R
import java.util.Locale
import ua.com.wl.dlp.data.store.AuthDataStore
import com.google.zxing.BarcodeFormat as ZxingFormat

/**
 * The app's settings (res/values/config.xml). The server's address is the setting server_url, or the
 * system property drofabeer.server.url where a run or a test points it elsewhere.
 */
class Configurator(private val context: Context, private val authDataStore: AuthDataStore) {

    /**
     * The property is read on every access and wins over the resource, so it must be set before
     * the address is first asked for.
     */
    val serverUrl: String
        get() = System.getProperty("drofabeer.server.url") ?: context.getString(R.string.config_server_url)

    /** Minutes from now to the earliest pre-order time. */
    val preOrderMinTimeOffset: Int
        get() = context.resources.getInteger(R.integer.config_pre_order_min_time_offset)

    /** Whether the device's location picks the nearest shop. */
    fun hasLocation(): Boolean = context.resources.getBoolean(R.bool.config_has_location)

    /** Whether the consumer's city narrows the shops. */
    fun hasCity(): Boolean = context.resources.getBoolean(R.bool.config_has_city)

    /**
     * How many items a paged list loads at once.
     */
    fun pageSize(): Int = context.resources.getInteger(R.integer.config_page_size)

    /** Whether shops are listed only once a chain is chosen. */
    fun isChainRequired(): Boolean = context.resources.getBoolean(R.bool.config_chain_required)

    /** The shop services a shop list is filtered by; null for all. */
    fun featuresFilter(): String? = context.getString(R.string.config_features_filter).ifEmpty { null }

    /**
     * The device's language code as the system locale now has it, not a setting of the app.
     */
    fun language(): String = Locale.getDefault().language

    /** Whether the main header shows the consumer's card and balance. */
    fun isEnabled(): Boolean = context.resources.getBoolean(R.bool.config_header_enabled)

    /**
     * Whether the pre-order cart is offered.
     */
    fun isCartEnabled(): Boolean = context.resources.getBoolean(R.bool.config_cart_enabled)

    /**
     * Signed in means a non-empty stored token; the token is not checked with the server here.
     */
    fun isAuthorized(): Boolean = !authDataStore.getToken().isNullOrEmpty()

    /**
     * The setting must spell one of the constants below exactly; valueOf throws
     * IllegalArgumentException for any other text.
     */
    fun getBarcodeFormat(): BarcodeFormat = BarcodeFormat.valueOf(context.getString(R.string.config_barcode_format))

    /** How the consumer's card code is drawn. */
    enum class BarcodeFormat(private val zxing: ZxingFormat) {
        // Each format maps to the ZXing format of the same name.
        CODE_128(ZxingFormat.CODE_128), EAN_13(ZxingFormat.EAN_13), QR_CODE(ZxingFormat.QR_CODE);

        fun toZxingFormat(): ZxingFormat = zxing
    }
}
