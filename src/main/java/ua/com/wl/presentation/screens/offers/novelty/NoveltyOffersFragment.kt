/*
 * Lists the current shop's novelty offers page by page, in the injected OffersAdapter with a
 * load-state footer. Taps, swipes to select and swipes to dismiss become navigation or pre-order
 * counter changes in the view model. The adapter's load states, without repeats, and the
 * activity's live data each go to an observer that is handed this fragment. Those observers use
 * the public flags here. The view model's paging data is submitted with collectLatest.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.di.ScreenAnnotation
import app.extensions.currentDestination
import app.extensions.title
import app.extensions.findNavControllerById
import app.extensions.lifecycleContext
import app.extensions.viewLifecycleScope
import app.loadstate.LoadStateFooterAdapter
import app.mapping.activityLiveData
import app.offers.novelty.NoveltyActiveObserver
import app.offers.novelty.NoveltyPagingObserver
import app.paging.loadStateLiveData
import app.ui.binding.NoveltyOffersBinding
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.ui.toolbarConfig
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.offers.OffersAdapter

/** The novelties of the current shop; a tap opens the offer, +/- change its pre-order. */
@ScreenAnnotation
class NoveltyOffersFragment : BaseFragment<NoveltyOffersBinding, NoveltyOffersFragmentVM>(), ToolbarContentProvider {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: OffersAdapter

    /** Whether the list's states reach the view model, which shows the stubs from them. */
    @JvmField var isPendingRefresh = true

    /** Whether the list goes back to its top when it next loads. */
    @JvmField var scrollToTopPending = true

    override fun getLayoutId() = R.layout.fragment_novelty_offers

    override fun getBindingVariable() = 8

    /**
     * The toolbar has a back icon, the current destination's title and up navigation.
     */
    override fun getToolbarContent(): ToolbarConfig = toolbarConfig {
        navigationIcon { R.drawable.ic_nav_back }
        title { currentDestination?.title }
        navigationClick { View.OnClickListener { findNavController().navigateUp() } }
    }

    override fun createViewModel(bundle: Bundle?, binding: NoveltyOffersBinding) =
        ViewModelProvider(this, viewModelFactory)[NoveltyOffersFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The offer screen gets the offer and shop ids, with shop 0 while there is no view model.
        // It is opened with both the cart and pre-orders allowed.
        adapter.onOfferClick = { offer ->
            findNavControllerById(R.id.noveltyOffersFragment)?.navigate(R.id.offer, bundleOf("offer_id" to offer.id, "shop_id" to (viewModel?.shopId ?: 0),
                "is_cart_enabled" to true, "is_pre_order_allowed" to true))
        }
        // Selecting an offer adds to its pre-order and dismissing it takes away, each sending the
        // offer's id and weight.
        adapter.onOfferSelected = { viewModel?.incOfferPreOrderCounter(it.id, it.weight) }
        adapter.onOfferDismissed = { viewModel?.decOfferPreOrderCounter(it.id, it.weight) }
        binding?.offersList?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
        activityLiveData()?.observe(viewLifecycleOwner, NoveltyActiveObserver(this))
        // distinctUntilChanged keeps NoveltyPagingObserver from being called again for an
        // unchanged load state.
        adapter.loadStateLiveData(lifecycleContext()).distinctUntilChanged().observe(viewLifecycleOwner, NoveltyPagingObserver(this))
        // Nothing is collected while viewModel is null, and a newer PagingData cancels an
        // unfinished submission.
        viewLifecycleScope.launch { viewModel?.offers?.collectLatest { adapter.submitData(it) } }
    }
}
