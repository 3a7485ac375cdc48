package ua.com.wl.data.properties

import com.google.zxing.BarcodeFormat as ZxingFormat

/** The app's settings. */
class Configurator {

    /** How the consumer's card code is drawn. */
    enum class BarcodeFormat(private val zxing: ZxingFormat) {
        CODE_128(ZxingFormat.CODE_128), EAN_13(ZxingFormat.EAN_13), QR_CODE(ZxingFormat.QR_CODE);

        fun toZxingFormat(): ZxingFormat = zxing
    }
}
