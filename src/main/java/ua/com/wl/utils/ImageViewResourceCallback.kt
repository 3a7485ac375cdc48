package ua.com.wl.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import d.c.a.q.i.d_2

class ImageViewResourceCallback(private val view: ImageView) : Function2<Drawable, d_2<in Drawable>?, Unit> {
    override fun invoke(res: Drawable, transition: d_2<in Drawable>?) {
        // The transition argument is ignored, so the drawable is set at once without animation.
        view.setImageDrawable(res)
    }
}
