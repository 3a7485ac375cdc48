package ua.com.wl.presentation.screens.order.rate

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.interactors.ConsumerInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** Rating an order: the stars and the comment the consumer gives, sent on Submit. */
class OrderRateFragmentVM(
    extras: Bundle,
    application: Application,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    private val rateId = extras.getInt("rate_id")
    /**
     * Stays 0 until a Rating action arrives. Submit sends whatever is set at that moment.
     */
    private var rating = 0
    private var comment: String? = null

    /**
     * A StateFlow keeps only the latest value. Actions sent faster than they are collected can be
     * lost, and an action equal to the current value is skipped.
     */
    val viewActions = MutableStateFlow<OrderRateAction?>(null)

    private val successes = MutableLiveData<Unit>()

    /** Emits once the server has the rating. */
    val successEvents: LiveData<Unit> = successes

    init {
        viewModelScope.launch {
            viewActions.collect { action ->
                when (action) {
                    is OrderRateAction.Rating -> rating = action.value
                    is OrderRateAction.Comment -> comment = action.text
                    OrderRateAction.Submit -> {
                        // Cleared to null so that a later Submit is a new value, since the object
                        // Submit always equals itself.
                        viewActions.value = null
                        // Runs inside the collector. Actions sent while the call runs are
                        // conflated, and only the last one is seen afterwards.
                        consumerInteractor.rateOrder(rateId, rating, comment).onSuccess { successes.value = Unit }
                    }
                    null -> Unit
                }
            }
        }
    }
}

/** What the consumer does on the rating sheet. */
sealed class OrderRateAction {
    class Rating(val value: Int) : OrderRateAction()
    class Comment(val text: String) : OrderRateAction()
    object Submit : OrderRateAction()
}
