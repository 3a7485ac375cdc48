/*
 * Starts WorkManager and builds the AppGraph when the process starts. Each shared type is bound to
 * a lambda that the graph runs on the first get and then caches, so every service is made lazily
 * and only once; OffersAdapter is the exception and is made anew on every get. viewModelFactories
 * maps each screen's view model class to a creator that takes the screen's Bundle and pulls what
 * it needs from the graph. Screens read graph in onAttach, and if graph is null their fields are
 * left unfilled.
 */
package ua.com.wl.core

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.di.factories.ViewModelFactories
import app.di.factories.ViewModelFactory
import app.offer.screen.OfferViewModelDependencies
import app.offer.screen.OfferViewModelFactory
import app.ui.main.observers.MainActivityVMFactory
import auth.signin.support.SignInViewModelDependencies
import auth.signin.support.SignInViewModelFactory
import auth.signup.support.SignUpViewModelDependencies
import auth.signup.support.SignUpViewModelFactory
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragmentVM
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragmentVM
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM
import app.news.screen.NewsFeedViewModelDependencies
import app.news.screen.NewsFeedViewModelFactory
import app.offers.rubricoffers.RubricOffersDependencies
import app.offers.rubrics.RubricsViewModelFactory
import app.offers.novelty.NoveltyOffersViewModelFactory
import ua.com.wl.presentation.screens.other.OtherFragmentVM
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import app.offers.rubricoffers.RubricOffersViewModelFactory
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM
import javax.inject.Provider
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.offer.OfferFragmentVM
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.core.shared.data.domain.interactor.NewsFeedInteractor
import app.data.api.LoyaltyApi
import app.data.api.createApi
import app.data.preferences.AppPreferences
import app.data.store.WarnScheduleDataStore
import app.shared.local.storage.data.proto.model.BusinessDataStore
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.offers.OffersAdapter
import app.domain.interactors.CartInteractor
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.OffersInteractor
import app.domain.interactors.SettingsInteractor
import app.domain.interactors.ShopsInteractor
import app.shared.core.logic.domain.interactors.CouponsInteractor
import app.shared.core.logic.domain.interactors.PromotionsInteractor
import domain.interactor.AuthPreferences
import lib.app.core.data.domain.interactors.AuthInteractor
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.system.NetworkHelper
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.AuthPreferencesImpl
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.CouponsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.NewsFeedInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.PromotionsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.SettingsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl

/** The application: it holds what the whole app shares, and makes the object graph when it starts. */
open class App : Application() {
    /**
     * The NetworkHelper is made only when networkStatus is first read, and later reads share it.
     */
    val networkStatus: LiveData<NetworkHelper.Status> by lazy { NetworkHelper(this).networkStatus }

    /** The object graph, made when the app starts. */
    var graph: AppGraph? = null

    override fun onCreate() {
        super.onCreate()
        // WorkManager is initialized here once per process with a default configuration, because
        // it may be initialized only once.
        WorkManager.initialize(this, Configuration.Builder().build())

        // Inside apply, this is the AppGraph, so bind and get go to the graph; this@App is the
        // application.
        graph = AppGraph(this).apply {
            // authDataStore and configurator are made eagerly and captured by the lambdas below,
            // so every binding that uses them gets these same two instances, even those reached
            // through get.
            val authDataStore = AuthDataStore(this@App)
            val configurator = Configurator(this@App, authDataStore)
            bind(AuthDataStore::class.java) { authDataStore }
            bind(Configurator::class.java) { configurator }
            // createApi runs on the first get of LoyaltyApi, and the result is cached, so every
            // interactor shares one api.
            bind(LoyaltyApi::class.java) { createApi(configurator, authDataStore) }
            bind(WarnScheduleDataStore::class.java) { WarnScheduleDataStore(this@App) }
            bind(AppPreferences::class.java) { AppPreferences(this@App) }
            bind(BusinessDataStore::class.java) { BusinessDataStore(this@App) }
            // bindEach makes a new OffersAdapter on every get, while the interactors it receives
            // are the shared cached ones.
            bindEach(OffersAdapter::class.java) {
                OffersAdapter(configurator, get(ConsumerInteractor::class.java), get(ShopsInteractor::class.java))
            }
            // The order of these binds does not matter, since a lambda runs only when its type is
            // first asked for. Asking for a type that was never bound throws
            // IllegalArgumentException.
            bind(AuthInteractor::class.java) { AuthInteractorImpl(get(LoyaltyApi::class.java), authDataStore) }
            bind(AuthPreferences::class.java) { AuthPreferencesImpl(get(LoyaltyApi::class.java), authDataStore) }
            bind(ConsumerInteractor::class.java) { ConsumerInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(ShopsInteractor::class.java) { ShopsInteractorImpl(this@App, get(LoyaltyApi::class.java)) }
            bind(OffersInteractor::class.java) { OffersInteractorImpl(get(LoyaltyApi::class.java)) }
            // The first get of CartInteractor runs this lambda, which makes or reuses LoyaltyApi
            // and ShopsInteractor, and all three then stay cached.
            bind(CartInteractor::class.java) { CartInteractorImpl(get(LoyaltyApi::class.java), get(ShopsInteractor::class.java), configurator) }
            bind(NewsFeedInteractor::class.java) { NewsFeedInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(PromotionsInteractor::class.java) { PromotionsInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(CouponsInteractor::class.java) { CouponsInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(SettingsInteractor::class.java) { SettingsInteractorImpl() }
            // AppGraph.inject fills every @Inject field of type ViewModelProvider.Factory from
            // this object, calling its create with the fragment's arguments, or null when the
            // target is not a fragment.
            bind(ViewModelFactories::class.java) { viewModelFactories(this) }
            // Each dependency is passed as a lambda, so it is fetched from the graph only when the
            // factory calls that lambda.
            bind(MainActivityVMFactory::class.java) {
                MainActivityVMFactory({ this@App }, { configurator }, { get(CartInteractor::class.java) },
                    { get(ShopsInteractor::class.java) }, { get(SettingsInteractor::class.java) }, { get(ConsumerInteractor::class.java) })
            }
        }
    }

    /** The factories of the screens' view models, with what each needs from the graph. */
    private fun viewModelFactories(graph: AppGraph): ViewModelFactories = with(graph) {
        val app = this@App
        // Wraps get in a javax.inject.Provider, so the lookup waits until the provider's get is
        // called.
        fun <T : Any> provide(type: Class<T>) = Provider { get(type) }
        // The creators receive the screen's Bundle as it. Only PreOrderFragmentVM,
        // SearchOffersFragmentVM, OrderRateFragmentVM and PromotionFragmentVM pass it on; the
        // others ignore it.
        val factories = mapOf<Class<out ViewModel>, ViewModelFactory>(
            SplashFragmentVM::class.java to factory {
                // The gets inside a creator run each time a view model is made, but they return
                // the graph's cached instances.
                SplashFragmentVM(app, get(AuthDataStore::class.java), get(AuthInteractor::class.java), get(ConsumerInteractor::class.java))
            },
            AuthenticationFragmentVM::class.java to factory { AuthenticationFragmentVM(app, get(AuthPreferences::class.java)) },
            SignUpFragmentVM::class.java to SignUpViewModelFactory(SignUpViewModelDependencies(
                { app }, provide(Configurator::class.java), provide(AuthPreferences::class.java), provide(ShopsInteractor::class.java))),
            SignInFragmentVM::class.java to SignInViewModelFactory(SignInViewModelDependencies(
                { app }, provide(Configurator::class.java), provide(AuthPreferences::class.java), provide(ConsumerInteractor::class.java))),
            OfferFragmentVM::class.java to OfferViewModelFactory(OfferViewModelDependencies(
                { app }, provide(CartInteractor::class.java), provide(ShopsInteractor::class.java), provide(OffersInteractor::class.java),
                provide(ConsumerInteractor::class.java))),
            OrderingFragmentVM::class.java to factory {
                // Configurator is fetched through the graph here, which returns the same instance
                // that onCreate bound.
                OrderingFragmentVM(app, get(Configurator::class.java), get(ShopsInteractor::class.java), get(CartInteractor::class.java))
            },
            PreOrderFragmentVM::class.java to factory { PreOrderFragmentVM(it, app, get(CartInteractor::class.java)) },
            PersonalInfoFragmentVM::class.java to factory { PersonalInfoFragmentVM(app, get(ConsumerInteractor::class.java)) },
            NewsFeedFragmentVM::class.java to NewsFeedViewModelFactory(NewsFeedViewModelDependencies({ app }, provide(Configurator::class.java),
                provide(ConsumerInteractor::class.java), provide(ShopsInteractor::class.java), provide(NewsFeedInteractor::class.java))),
            RubricsFragmentVM::class.java to factory {
                // A new RubricsViewModelFactory is built on each create and its get is called at
                // once, so the view model is made right away.
                RubricsViewModelFactory({ app }, provide(Configurator::class.java), provide(ShopsInteractor::class.java), provide(OffersInteractor::class.java)).get()
            },
            NoveltyOffersFragmentVM::class.java to factory {
                NoveltyOffersViewModelFactory({ app }, provide(OffersInteractor::class.java), provide(Configurator::class.java),
                    provide(CartInteractor::class.java), provide(ShopsInteractor::class.java)).get()
            },
            SearchOffersFragmentVM::class.java to factory {
                // it is the search screen's Bundle, handed to the view model first.
                SearchOffersFragmentVM(it, app, get(OffersInteractor::class.java), get(CartInteractor::class.java), get(ShopsInteractor::class.java))
            },
            OtherFragmentVM::class.java to factory { OtherFragmentVM(app, get(AuthInteractor::class.java), get(ConsumerInteractor::class.java)) },
            MapFragmentVM::class.java to factory { MapFragmentVM(app, get(Configurator::class.java), get(ShopsInteractor::class.java)) },
            NotificationsHistoryFragmentVM::class.java to factory {
                // Takes Configurator, ConsumerInteractor and ShopsInteractor from the graph in
                // this order.
                NotificationsHistoryFragmentVM(app, get(Configurator::class.java), get(ConsumerInteractor::class.java), get(ShopsInteractor::class.java))
            },
            CardFragmentVM::class.java to factory { CardFragmentVM(app, get(Configurator::class.java), get(ConsumerInteractor::class.java)) },
            FeedbackFragmentVM::class.java to factory { FeedbackFragmentVM(app, get(ConsumerInteractor::class.java)) },
            ProfileFragmentVM::class.java to factory { ProfileFragmentVM(app, get(ShopsInteractor::class.java), get(ConsumerInteractor::class.java)) },
            ShopSelectorFragmentVM::class.java to factory { ShopSelectorFragmentVM(app, get(Configurator::class.java), get(ShopsInteractor::class.java)) },
            OrderRateFragmentVM::class.java to factory { OrderRateFragmentVM(it, app, get(ConsumerInteractor::class.java)) },
            HomeFragmentVM::class.java to factory {
                // HomeFragmentVM needs ten objects from the graph, including BusinessDataStore,
                // which no other view model here receives.
                HomeFragmentVM(app, get(CouponsInteractor::class.java), get(NewsFeedInteractor::class.java),
                    get(PromotionsInteractor::class.java), get(Configurator::class.java), get(CartInteractor::class.java),
                    get(ShopsInteractor::class.java), get(OffersInteractor::class.java), get(ConsumerInteractor::class.java),
                    get(BusinessDataStore::class.java))
            },
            PromotionFragmentVM::class.java to factory {
                // it is the promotion screen's Bundle; the three interactors come from the graph.
                PromotionFragmentVM(it, app, get(ShopsInteractor::class.java), get(OffersInteractor::class.java), get(PromotionsInteractor::class.java))
            },
        )
        // RubricOffersFragmentVM's factory goes in the second map given to ViewModelFactories,
        // apart from all the others.
        ViewModelFactories(factories, mapOf(
            RubricOffersFragmentVM::class.java to RubricOffersViewModelFactory(RubricOffersDependencies(
                { app }, provide(OffersInteractor::class.java), provide(CartInteractor::class.java), provide(ShopsInteractor::class.java))),
        ))
    }

    /**
     * Adapts a (Bundle) -> ViewModel lambda to ViewModelFactory.
     */
    private fun factory(create: (Bundle) -> ViewModel) = object : ViewModelFactory {
        // The call resolves to the create parameter of factory, not to this member, because Kotlin
        // puts local callables ahead of members of the implicit receiver.
        override fun create(bundle: Bundle) = create(bundle)
    }
}

