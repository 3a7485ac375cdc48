package ua.com.wl.presentation.screens.pre_order

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.extensions.viewLifecycleScope
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.ui.binding.PreOrderFragmentBindingBase
import app.ui.state.AuthViewAction
import app.ui.toolbarConfig
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/** A sent pre-order and its receipt; a tapped line opens its offer. */
@ScreenAnnotation
class PreOrderFragment : BaseFragment<PreOrderFragmentBindingBase, PreOrderFragmentVM>(), ToolbarContentProvider {
    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private val receiptAdapter = PreOrderReceiptAdapter()

    override fun getLayoutId() = R.layout.fragment_pre_order

    override fun getBindingVariable() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: PreOrderFragmentBindingBase): ViewModelCreator =
        ViewModelProvider(this, viewModelFactories.create(arguments))[PreOrderFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiptAdapter.onItemClick = { productId -> findNavController().navigate(R.id.offerFragment, bundleOf("offer_id" to productId)) }
        requiredBinding.recyclerView.adapter = receiptAdapter
        requiredBinding.emptyView.setOnRefreshListener { viewModel?.authAction?.value = AuthViewAction.Reload }
        viewModel?.authStateData?.observe(viewLifecycleOwner) { requiredBinding.emptyView.isRefreshing = it.isRefreshing() }

        viewModel?.preOrderData?.observe(viewLifecycleOwner) { details ->
            viewLifecycleScope.launch { receiptAdapter.submitData(PagingData.from(details.receipt().orEmpty())) }
        }
    }

    override fun getToolbarContent(): ToolbarConfig = toolbarConfig {
        navigationIcon { R.drawable.ic_nav_back }
        title { getString(R.string.pre_order_title) }
        navigationClick { View.OnClickListener { findNavController().navigateUp() } }
    }
}
