package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A destination whose screen this app has as its layout alone: it shows the layout given in its
 * "layout_id" argument through that layout's binding.
 */
class LayoutFragment : Fragment() {
    /**
     * Inflating through DataBindingUtil makes the layout's binding class run. The binding is not
     * kept after this call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(
            inflater, requireArguments().getInt("layout_id"), container, false
        ).root
}
