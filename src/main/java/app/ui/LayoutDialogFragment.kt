package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** A dialog destination whose screen this app has as its layout alone (see LayoutFragment). */
class LayoutDialogFragment : DialogFragment() {
    /**
     * requireArguments throws without arguments. A missing "layout_id" reads as 0, which names no
     * layout, so the inflate fails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, requireArguments().getInt("layout_id"), container, false).root
}
