package app.presentation.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Binding adapters that put images into image views. */
object BarcodeBindingAdapter {
    /** Loads the image at the URL; no URL clears the view. */
    @JvmStatic
    fun setUrlImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    fun setImage(view: ImageView, url: String?) = setUrlImage(view, url)
}
