package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.uployal.drofabeer.R

/** Five stars; a tap on one sets the rating to its number. */
class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val stars: List<ImageView>
    private var listener: ((Int) -> Unit)? = null

    var rating: Int = 0
        set(value) {
            field = value
            stars.forEachIndexed { index, star ->
                star.setImageResource(if (index < value) R.drawable.ic_star_on else R.drawable.ic_star_off)
            }
        }

    init {
        val root = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.view_rating, this, true
        ).root
        stars = listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5).map { root.findViewById(it) }
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                rating = index + 1
                listener?.invoke(rating)
            }
        }
        rating = 0
    }

    fun setOnRatingChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
