/*
 * Shows a possibly null drawable in the given ImageView when called as a one-argument function.
 */
package ua.com.wl.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageViewDrawableCallback(private val view: ImageView) : Function1<Drawable?, Unit> {
    override fun invoke(resource: Drawable?) {
        view.setImageDrawable(resource)
    }
}
