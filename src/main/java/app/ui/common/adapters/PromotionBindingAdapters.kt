package app.ui.common.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.api.responses.embedded.promotion.PromotionDetails
import app.presentation.adapters.BarcodeBindingAdapter
import app.ui.state.ImageSource
import io.uployal.drofabeer.R

/** Binding adapters of the promotion screen. */
object PromotionBindingAdapters {
    /** Shows the promotion's image in the container's thumbnail; no image hides the container. */
    @JvmStatic
    fun setPromotionImage(container: FrameLayout, promotion: PromotionDetails?) {
        val url = promotion?.imageUrl
        // An empty URL counts as no image, the same as a null promotion or a null URL.
        container.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The URL is handed on even when the container is hidden. The container must hold
        // thumb_image_view.
        BarcodeBindingAdapter.setUrlImage(container.findViewById<ImageView>(R.id.thumb_image_view), url)
    }
}

object ImageSourceBindingAdapters {
    /** The view shows once it knows where its image comes from. */
    @JvmStatic
    fun setImageSource(view: View, source: ImageSource?) {
        // Only a null source hides the view. Any source shows it, whatever it holds.
        view.visibility = if (source != null) View.VISIBLE else View.GONE
    }
}

object ProgressBarBindingAdapters {
    @JvmStatic
    fun setVisibility(view: ProgressBar, visibility: Int) {
        view.visibility = visibility
    }
}

object SwipeRefreshBindingAdapters {
    @JvmStatic
    fun setRefreshing(view: SwipeRefreshLayout, refreshing: Boolean) {
        // Starts or stops the refresh indicator. Only the bound value decides which.
        view.isRefreshing = refreshing
    }
}
