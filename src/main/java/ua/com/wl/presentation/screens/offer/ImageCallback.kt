/*
 * Receives a loaded Drawable and sets it straight on the held image view; the transition argument
 * is accepted but not applied.
 */
package ua.com.wl.presentation.screens.offer

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.transition.Transition

class ImageCallback(private val imageView: AppCompatImageView) : Function2<Drawable, Transition<in Drawable>?, Unit> {

    override fun invoke(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
    }
}
