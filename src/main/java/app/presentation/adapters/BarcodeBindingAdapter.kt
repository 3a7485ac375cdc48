package app.presentation.adapters

import android.widget.ImageView
import app.mapping.createBarcodeBitmap
import com.bumptech.glide.Glide
import ua.com.wl.data.properties.Configurator

/** Binding adapters that put images into image views. */
object BarcodeBindingAdapter {
    /** Loads the image at the URL; no URL clears the view. */
    @JvmStatic
    fun setUrlImage(view: ImageView, url: String?) {
        // Glide ties the load to the view's lifecycle and replaces any earlier request into the
        // same view, so a rebound view never shows an earlier image.
        Glide.with(view).load(url).into(view)
    }

    /**
     * Another binding name for setUrlImage, with the same behaviour.
     */
    @JvmStatic
    fun setImage(view: ImageView, url: String?) = setUrlImage(view, url)

    /** Draws the code in the format, in bit and empty-bit colours; no code leaves the view empty. */
    @JvmStatic
    fun setBarcode(view: ImageView, color: Int, backgroundColor: Int, format: Configurator.BarcodeFormat?, content: String?) {
        // Empty content counts as no code. The view then gets null, which clears a barcode left
        // from an earlier bind.
        val bitmap = if (format != null && !content.isNullOrEmpty()) {
            createBarcodeBitmap(BARCODE_WIDTH, BARCODE_HEIGHT, color, backgroundColor, format, content)
        } else null
        view.setImageBitmap(bitmap)
    }

    /**
     * The bitmap is always drawn at 600 by 200 px (3:1), whatever the view's size.
     */
    private const val BARCODE_WIDTH = 600
    private const val BARCODE_HEIGHT = 200
}
