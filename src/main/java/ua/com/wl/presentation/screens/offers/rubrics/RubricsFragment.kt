/*
 * Shows a shop's offer rubrics as swipeable tabs, one offer-list page per rubric, with toolbar
 * actions for shop selection, search and going back. After the view is created, a click handler on
 * the shop layout and an observer on activity-level data are installed; on a non-restored start
 * the pager is configured and the view model's rubric list is observed. That observer gets two
 * lambdas that share the tabLayoutMediator field: one tears the pager down, the other rebuilds
 * adapter and tabs for a shop id and a rubric list.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.extensions.clicks
import app.extensions.enforceSingleScrollDirection
import app.extensions.findNavControllerById
import app.extensions.recyclerView
import app.extensions.toMillis
import app.extensions.viewLifecycleScope
import app.di.ScreenAnnotation
import ua.com.wl.data.api.responses.rubrics.Rubric
import app.mapping.activityLiveData
import app.offers.rubrics.RubricActiveObserver
import app.offers.rubrics.RubricItemsObserver
import app.ui.toolbarConfig
import ua.com.wl.data.properties.Configurator
import app.ui.binding.RubricsBinding
import app.screens.BackNavigable as BackPressHandler
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider as ToolbarProvider
import app.offers.rubricoffers.RubricOffersFragment

/**
 * Screen whose view model comes from the injected factory and whose toolbar and back behaviour are
 * supplied through the two implemented interfaces.
 */
@ScreenAnnotation
class RubricsFragment : BaseFragment<RubricsBinding, RubricsFragmentVM>(), ToolbarProvider, BackPressHandler {

    // region INJECTION
    @Inject
    lateinit var configurator: Configurator
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // endregion

    var tabLayoutMediator: TabLayoutMediator? = null

    override fun getLayoutId(): Int = R.layout.fragment_rubrics

    // data binding variable id
    override fun getBindingVariable(): Int = 8

    override fun createViewModel(arguments: Bundle?, binding: RubricsBinding): ViewModelCreator {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        return ViewModelProvider(this, viewModelFactory).get(RubricsFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the shop area opens shop selection through the controller found by the
        // rubricsFragment id; nothing happens if that lookup gives null.
        binding?.shopLayout?.clicks(1.toMillis(), scope = viewLifecycleScope) {
            findNavControllerById(R.id.rubricsFragment)
                ?.navigate(R.id.action_global_select_shop, Bundle())
        }

        activityLiveData()?.observe(viewLifecycleOwner, RubricActiveObserver(this))

        if (!isRestored) {
            // Turning off state saving keeps ViewPager2 from restoring old page state into an
            // adapter that is rebuilt from fresh data.
            binding?.viewPager?.isSaveEnabled = false
            binding?.viewPager?.recyclerView?.enforceSingleScrollDirection()

            binding?.let { binding ->
                val clearViewPager = {
                    tabLayoutMediator?.let {
                        // The guard lets clearing run both before the first setup and after
                        // repeated ones.
                        if (it.isAttached) {
                            it.detach()
                        }
                    }
                    binding.viewPager.adapter = null
                    binding.tabLayout.removeAllTabs()
                }

                // Clearing comes first because a TabLayoutMediator throws if attach is called
                // while already attached, and the adapter is set before attach because attach
                // needs one.
                val setupViewPager = { shopId: Int, rubrics: List<Rubric> ->
                    clearViewPager()
                    binding.viewPager.offscreenPageLimit = 1
                    binding.viewPager.adapter = object : FragmentStateAdapter(this@RubricsFragment) {
                        override fun getItemCount(): Int = rubrics.size

                        // With three rubrics there are three pages; page 1 gets a
                        // RubricOffersFragment whose arguments carry the shop id and
                        // rubrics[1].id, and its tab shows rubrics[1].name.
                        override fun createFragment(position: Int): Fragment {
                            val rubricId = rubrics[position].id
                            val fragment: Fragment = RubricOffersFragment()
                            fragment.arguments = bundleOf(
                                "shop_id" to shopId,
                                "rubric_id" to rubricId
                            )
                            return fragment
                        }
                    }
                    tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        tab.text = rubrics[position].name
                    }.apply { attach() }
                    binding.viewPager.setCurrentItem(0, false)
                }

                // The observer receives both lambdas, so it can either clear or rebuild the pager.
                viewModel?.rubrics?.observe(this, RubricItemsObserver<Rubric>(this, clearViewPager, setupViewPager))
            }
        }
    }

    // region BackPressHandler
    override fun isBackEnabled(): Boolean = true
    // endregion

    // region ToolbarProvider
    override fun getToolbarContent(): ToolbarConfig = toolbarConfig {
        // With the cart on, the toolbar shows the cart icon in place of the app logo.
        if (configurator.isCartEnabled())
            withCartIcon = true
        else
            logo { R.drawable.ic_app_logo_toolbar }

        menu { R.menu.menu_offers }
        // The navigation icon pops the back stack of this fragment's controller.
        navigationClick { View.OnClickListener { findNavController().popBackStack() } }
        onMenuItemClick = { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_item_search -> {
                    // Each search tap observes the shop once: navigation happens when the shop value
                    // is delivered, with 0 as shop id when the shop is null, and the observer goes.
                    viewModel?.shop?.observe(this@RubricsFragment) {
                        viewModel?.shop?.removeObservers(this@RubricsFragment)
                        findNavControllerById(R.id.rubricsFragment)
                            ?.navigate(
                            R.id.searchOffers,
                            bundleOf(
                                "shop_id" to (it?.id ?: 0),
                                "is_cart_enabled" to configurator.isCartEnabled()
                            )
                        )
                    }
                    // true marks the search item as handled; any other item returns false, leaving
                    // it to other handlers.
                    true
                }
                else -> false
            }
        }
    }
    // endregion

}
