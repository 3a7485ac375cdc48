package ua.com.wl.core

import android.app.Application
import androidx.lifecycle.LiveData
import app.core.shared.data.domain.interactor.NewsFeedInteractor
import app.data.api.LoyaltyApi
import app.data.api.createApi
import app.data.store.WarnScheduleDataStore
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
class App : Application() {
    val networkStatus: LiveData<NetworkHelper.Status> by lazy { NetworkHelper(this).networkStatus }

    /** The object graph, made when the app starts. */
    var graph: AppGraph? = null

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this).apply {
            val authDataStore = AuthDataStore(this@App)
            val configurator = Configurator(this@App, authDataStore)
            bind(AuthDataStore::class.java) { authDataStore }
            bind(Configurator::class.java) { configurator }
            bind(LoyaltyApi::class.java) { createApi(configurator, authDataStore) }
            bind(WarnScheduleDataStore::class.java) { WarnScheduleDataStore(this@App) }
            bind(AuthInteractor::class.java) { AuthInteractorImpl(get(LoyaltyApi::class.java), authDataStore) }
            bind(AuthPreferences::class.java) { AuthPreferencesImpl(get(LoyaltyApi::class.java), authDataStore) }
            bind(ConsumerInteractor::class.java) { ConsumerInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(ShopsInteractor::class.java) { ShopsInteractorImpl(this@App, get(LoyaltyApi::class.java)) }
            bind(OffersInteractor::class.java) { OffersInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(CartInteractor::class.java) { CartInteractorImpl(get(LoyaltyApi::class.java), get(ShopsInteractor::class.java), configurator) }
            bind(NewsFeedInteractor::class.java) { NewsFeedInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(PromotionsInteractor::class.java) { PromotionsInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(CouponsInteractor::class.java) { CouponsInteractorImpl(get(LoyaltyApi::class.java)) }
            bind(SettingsInteractor::class.java) { SettingsInteractorImpl() }
        }
    }
}
