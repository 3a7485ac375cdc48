package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.di.ScreenAnnotation
import app.extensions.currentDestination
import app.extensions.title
import app.extensions.findNavControllerById
import app.extensions.viewLifecycleScope
import app.ui.binding.PromotionBindingBase
import app.ui.state.AuthViewAction
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.ui.toolbarConfig
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.offers.OffersAdapter

/** A promotion: its header, reloaded on a pull, and the pages of its offers; a tap opens the offer. */
@ScreenAnnotation
class PromotionFragment : BaseFragment<PromotionBindingBase, PromotionFragmentVM>(), ToolbarContentProvider {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: OffersAdapter

    override fun getLayoutId() = R.layout.fragment_promotion

    override fun getBindingVariable() = 8

    override fun getToolbarContent(): ToolbarConfig = toolbarConfig {
        navigationIcon { R.drawable.ic_nav_back }
        title { currentDestination?.title }
        navigationClick { View.OnClickListener { findNavController().navigateUp() } }
    }

    override fun createViewModel(bundle: Bundle?, binding: PromotionBindingBase) =
        ViewModelProvider(this, viewModelFactory)[PromotionFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shopId = arguments?.getInt("shop_id") ?: 0
        adapter.onOfferClick = { offer ->
            findNavControllerById(R.id.promotionFragment)?.navigate(R.id.offer, bundleOf("offer_id" to offer.id, "shop_id" to shopId,
                "is_cart_enabled" to (arguments?.getBoolean("is_cart_enabled") ?: false),
                "is_pre_order_allowed" to (arguments?.getBoolean("is_pre_order_allowed") ?: false)))
        }
        binding?.offersList?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.viewAction?.value = AuthViewAction.Reload
            adapter.refresh()
        }
        viewLifecycleScope.launch { viewModel?.pagedOffers?.collectLatest { adapter.submitData(it) } }
    }
}
