/*
 * Wraps an ImageView as a two-argument callback that shows a received drawable.
 */
package ua.com.wl.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition

class ImageViewResourceCallback(private val view: ImageView) : Function2<Drawable, Transition<in Drawable>?, Unit> {
    /**
     * The transition argument is not used; the drawable is set directly.
     */
    override fun invoke(res: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(res)
    }
}
