package ua.com.wl.presentation.screens.promotions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.common.binding.FragmentPromotionsFilterBinding
import io.uployal.drofabeer.R

/** Sort order and type of the promotions list; each choice is handed back to the list at once. */
class PromotionsFilterFragment : Fragment() {
    var filter = PromotionsFilter()
        set(value) {
            field = value
            findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_KEY, value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentPromotionsFilterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_filter, container, false)
        binding.orderByGroup.setOnCheckedChangeListener(PromotionsFilterRadioListener(0, this))
        binding.typeGroup.setOnCheckedChangeListener(PromotionsFilterRadioListener(1, this))
        return binding.root
    }

    companion object {
        /** Where the list finds the chosen filter. */
        const val RESULT_KEY = "promotions_filter"

        @JvmStatic
        fun filterOf(fragment: PromotionsFilterFragment) = fragment.filter
    }
}
