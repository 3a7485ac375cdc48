package app.loyalty.core.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ua.com.wl.utils.ScaleType

/**
 * Every ScaleType must map to a Glide transform; the when has no else, so a new constant will not
 * compile until it is added here.
 */
private fun <T> RequestBuilder<T>.scaled(scaleType: ScaleType): RequestBuilder<T> = when (scaleType) {
    ScaleType.CENTER_CROP -> centerCrop()
    ScaleType.CENTER_INSIDE -> centerInside()
    ScaleType.FIT_CENTER -> fitCenter()
}

/** Loads the image at the URL into the view, with the placeholder, error and fallback images given (0 for none). */
fun ImageView.loadImage(url: String?, placeholder: Int = 0, error: Int = 0, fallback: Int = 0,
                        scaleType: ScaleType = ScaleType.CENTER_CROP): Request? =
    Glide.with(this).load(url).placeholder(placeholder).error(error).fallback(fallback).scaled(scaleType)
        .into(this).request

/** Loads the image at the URL and hands the result to the callbacks instead of the view. */
fun ImageView.loadImageWithListener(url: String?, placeholder: Drawable?, error: Drawable?, fallback: Drawable?,
                                    scaleType: ScaleType, onFailed: ((Drawable?) -> Unit)?,
                                    onReady: (Drawable, Transition<in Drawable>?) -> Unit): Request? =
    Glide.with(this).load(url).placeholder(placeholder).error(error).fallback(fallback).scaled(scaleType)
        .into(object : CustomViewTarget<ImageView, Drawable>(this) {
            // This target never sets the view's drawable: results reach only the callbacks, and
            // with a null onFailed failures go unreported.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onReady(resource, transition)
            override fun onLoadFailed(errorDrawable: Drawable?) { onFailed?.invoke(errorDrawable) }
            // Nothing to clear, since this target never set the view's drawable.
            override fun onResourceCleared(placeholder: Drawable?) {}
        }).request
