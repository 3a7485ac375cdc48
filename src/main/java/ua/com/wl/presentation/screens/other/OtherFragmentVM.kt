package ua.com.wl.presentation.screens.other

import android.app.Application
import android.content.Intent
import app.data.model.consumer.rank.ShopItem
import app.domain.interactors.ConsumerInteractor
import lib.app.core.data.domain.interactors.AuthInteractor
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.presentation.screens.auth.AuthActivity

/** The Other menu: the consumer's rank, and signing out. */
class OtherFragmentVM(
    application: Application,
    private val authInteractor: AuthInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /** The consumer's rank; null when there is none or it can't be had. */
    suspend fun loadRank(): ShopItem? = consumerInteractor.loadRank().data

    /** Forgets the consumer's token and starts over at phone entry. */
    suspend fun signOut() {
        // The token is forgotten before the auth screen starts.
        authInteractor.signOut()
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
        // the screens behind it, so back cannot return to them.
        getApplication<Application>().startActivity(Intent(getApplication(), AuthActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
