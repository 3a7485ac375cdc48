package ua.com.wl.presentation.screens.pre_order

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.client.main.data.remote.model.orders.preorder.details.PreOrderDetails
import app.coroutines.AppDispatchers
import app.domain.interactors.CartInteractor
import app.extensions.emitEmptyValue
import app.extensions.emitFailure
import app.extensions.emitLastValue
import app.extensions.emitLoading
import app.extensions.reset
import app.extensions.sendValue
import app.extensions.viewModelContext
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** A sent pre-order ("pre_order_id"), loaded again on retry and on pull to refresh. */
class PreOrderFragmentVM(extras: Bundle, application: Application, private val cartInteractor: CartInteractor) :
    StatelessFragmentViewModel(application) {

    private val preOrderId = extras.getInt("pre_order_id")

    @JvmField val authAction = MutableStateFlow<AuthViewAction>(AuthViewAction.Load)

    @JvmField val preOrderData = MutableLiveData<PreOrderDetails>()

    @JvmField val authStateData: LiveData<AuthViewState<Unit>> = liveData(viewModelContext()) {
        authAction.collectLatest { action ->
            if (action !is AuthViewAction.Load && action !is AuthViewAction.Reload) return@collectLatest
            emitLoading(action is AuthViewAction.Reload)
            withContext(AppDispatchers.io) { cartInteractor.loadPreOrder(preOrderId) }
                .onSuccess {
                    preOrderData.sendValue(it)
                    emitEmptyValue()
                }
                .onError { emitFailure(it) }
                .onFailure { emitFailure(it) }
            authAction.reset()
            emitLastValue()
        }
    }
}
