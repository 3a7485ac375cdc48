/*
 * Hosts the main screen. It injects its dependencies, inflates the layout and gets MainActivityVM.
 * It then wires the bottom navigation to the navigation host. The view model's cart, header,
 * chain, shop and unrated-order streams each go to an observer that is handed this activity. Those
 * observers and the fragment callbacks work through the public fields here, such as binding,
 * cardVisibility, navController and toolbarConfig. A push that launched the app is routed once the
 * NavController is published.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ui.ToolbarConfig
import app.ui.main.MainActivityHost
import app.ui.binding.MainActivityBinding
import app.ui.main.observers.CardVisibilityObserver
import app.ui.main.observers.ChainSelectObserver
import app.ui.main.observers.DeepLinkObserver
import library.notification.intent.model.IntentHolder
import ua.vallevel.notificator.data.BuildIntentGetter
import app.ui.main.observers.MainHeaderObserver
import app.ui.main.observers.OrderRateObserver
import app.ui.main.observers.ShopSelectObserver
import app.ui.main.observers.FragmentLifecycleCallbacks
import app.ui.main.observers.MainActivityVMFactory
import app.ui.main.observers.ToolbarCartClickListener
import io.uployal.drofabeer.R
import javax.inject.Inject
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator

/** The main screen: the toolbar and its header, the screens of the bottom navigation, and the cart card. */
class MainActivity : AppCompatActivity(), MainActivityHost {
    @Inject
    lateinit var configurator: Configurator

    @Inject
    lateinit var viewModelFactory: MainActivityVMFactory

    @JvmField var binding: ViewDataBinding? = null

    /** Whether the screen on show asks for the cart card. */
    @JvmField var cardVisible = false

    /** Whether the cart has something to show. */
    @JvmField val cardVisibility = MutableLiveData<Boolean>()

    @JvmField val navController = MutableLiveData<NavController>()

    /** The toolbar of the screen on show. */
    @JvmField var toolbarConfig: ToolbarConfig? = null

    @JvmField val cartClickListener = ToolbarCartClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).graph?.inject(this)
        // Injection happens before super.onCreate, so the injected fields are set for anything
        // that super.onCreate starts.
        super.onCreate(savedInstanceState)
        // The true flag makes the callbacks also cover fragments nested inside other fragments,
        // such as those in the navigation host.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks(this), true)
        val binding = DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.activity_main)
        this.binding = binding
        // The requested class is ignored and viewModelFactory.get() is always returned, so this
        // provider is only right for MainActivityVM.
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.get() as T
        })[MainActivityVM::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.cartCard.setOnClickListener(cartClickListener)

        val host = supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        // The tabs open their screens over the home screen, which stays at the bottom of the back stack.
        val tabOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, false).setLaunchSingleTop(true).build()
        // Each tap clears the back stack down to homeFragment, keeping home itself; launching
        // single-top keeps a second copy of the current tab from stacking.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            host.navController.navigate(TAB_DESTINATIONS.getValue(item.itemId), null, tabOptions)
            // Returning true marks the tapped item as selected.
            true
        }
        // Published before any observer is added; a LiveData observer gets the current value once
        // it becomes active, so DeepLinkObserver below still receives it.
        navController.value = host.navController

        viewModel.cartState.observe(this, CardVisibilityObserver(this))
        viewModel.cardItem.observe(this, MainHeaderObserver(this))
        viewModel.chainSelectEvents.observe(this, ChainSelectObserver(this))
        viewModel.shopSelectEvents.observe(this, ShopSelectObserver(this))
        viewModel.unratedOrders.observe(this, OrderRateObserver(this))

        // A push that started the app opens its screen once the navigation is ready.
        BuildIntentGetter(IntentHolder(intent))?.takeIf { savedInstanceState == null }?.let {
            // Skipped when the activity is recreated with saved state, so the same push does not
            // open its screen again; the push's type, category and extras are read once here.
            navController.observe(this, DeepLinkObserver(it.getStringExtra("type"), it.getStringExtra("category"), it.extras, navController, this))
        }
    }

    /**
     * smoothScroll is not used; setting selectedItemId runs the listener above, so this navigates
     * as a tap would.
     */
    override fun selectNavItem(itemId: Int, smoothScroll: Boolean) {
        (binding as MainActivityBinding).bottomNavigation.selectedItemId = itemId
    }

    private companion object {
        val TAB_DESTINATIONS = mapOf(
            R.id.nav_item_home to R.id.homeFragment,
            R.id.nav_item_offers to R.id.rubricsFragment,
            R.id.nav_item_card to R.id.cardFragment,
            R.id.nav_item_other to R.id.otherFragment,
        )
    }
}
