package ua.com.wl.presentation.screens.cart.ordering

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.coroutines.AppDispatchers
import app.data.model.cart.PriceState
import app.data.models.offers.Offer
import app.domain.interactors.CartInteractor
import app.domain.interactors.ShopsInteractor
import app.extensions.sendValue
import app.presentation.ordering.OrderingEvent
import core.app.modules.domain.models.remote.dto.shop.Shop
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/**
 * The checkout of the current shop's pre-order: the form kept with the shop, the prices, and the
 * sending and cancelling of the pre-order.
 */
class OrderingFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val cartInteractor: CartInteractor
) : StatelessFragmentViewModel(application) {

    /** The current shop with the consumer's pre-order form (its deliveryDate). */
    @JvmField val shop = MutableLiveData<Shop?>()

    /**
     * Every shop emission, each form edit included, builds a new offers source for that shop's id;
     * no shop gives an empty list.
     */
    @JvmField val offers: LiveData<List<Offer>> = shop.switchMap { shop ->
        shop?.let { cartInteractor.preOrderOffers(it.id).asLiveData() } ?: MutableLiveData(emptyList())
    }

    @JvmField val priceState: LiveData<PriceState> = cartInteractor.priceStateFlow().asLiveData()

    /** The delivery price for the pre-order's sum, or -1 when there is no delivery. */
    @JvmField val deliveryPrice: LiveData<Float> = MediatorLiveData<Float>().apply {
        // Recomputed when either the shop or the price changes; while no price is known, the sum
        // counts as 0.
        val update = { value = deliveryPrice(shop.value, priceState.value?.price ?: 0f) }
        addSource(shop) { update() }
        addSource(priceState) { update() }
    }

    /**
     * The -1 meaning no delivery is clamped to 0: a sum of 120 with -1 gives 120, and with a
     * delivery price of 30 it gives 150.
     */
    @JvmField val totalPrice: LiveData<Float> = deliveryPrice.map { (priceState.value?.price ?: 0f) + maxOf(it, 0f) }

    /** Minutes a pre-order needs before it can be taken, when the shop sets them. */
    @JvmField val minutes = MutableLiveData<Int>()

    /** The id of the pre-order once sent. */
    @JvmField val sentPreOrder = MutableLiveData<Int>()

    /** The server's refusal of the last sending or cancelling. */
    @JvmField val failure = MutableLiveData<Throwable>()

    /**
     * Unlimited, so sending an event from the UI never suspends or drops it; events are applied
     * one at a time, in order.
     */
    @JvmField val events = Channel<OrderingEvent>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            // The shop is loaded before the first event is read; events sent meanwhile wait in the
            // channel.
            loadShop()
            // Applied in sequence, so two edits never read and save the form at the same time.
            for (event in events) apply(event)
        }
    }

    /** The current shop with the form kept with it. */
    suspend fun loadShop(): Shop? = shop.value ?: withContext(AppDispatchers.io) {
        // When the request has no data, null is returned and nothing is kept, so the next call
        // fetches again.
        shopsInteractor.fetchCurrentShop(configurator.hasLocation(), configurator.hasCity()).data
    }?.also {
        // Guarantees a form, so apply never skips an event for a shop that has loaded.
        if (it.deliveryDate == null) it.deliveryDate = DeliveryDate()
        shop.sendValue(it)
    }

    /**
     * Each event writes one form field, saves the whole shop, then re-emits it so the prices and
     * offers recompute.
     */
    private suspend fun apply(event: OrderingEvent) {
        val shop = loadShop() ?: return
        val form = shop.deliveryDate ?: return
        when (event) {
            is OrderingEvent.Email -> form.email = event.value
            is OrderingEvent.Name -> form.recipientName = event.value
            is OrderingEvent.Phone -> form.recipientPhone = event.value
            is OrderingEvent.CityQuery -> form.city = event.query
            is OrderingEvent.StreetQuery -> form.street = event.query
            is OrderingEvent.HouseQuery -> form.house = event.query
            is OrderingEvent.DateTimeSelected -> {
                // Date and time always change together.
                form.date = event.date
                form.time = event.time
            }
            is OrderingEvent.DeliveryTypeSelected -> form.deliveryType = event.type
            is OrderingEvent.OperatorCallbackSelected -> form.operatorCallback = event.callback
            is OrderingEvent.PaymentMethodSelected -> form.paymentMethod = event.method
            is OrderingEvent.PaymentOnline -> form.paymentMethod = event.method
        }
        // Saved before it is re-emitted, so observers only ever see a form that has already been
        // stored.
        withContext(AppDispatchers.io) { shopsInteractor.saveShop(shop) }
        this.shop.sendValue(shop)
    }

    /** Sends the pre-order; the consumer sees it once the server has it. */
    fun submit() {
        viewModelScope.launch {
            val shop = loadShop() ?: return@launch
            // The shop is submitted as it is held, form included.
            withContext(AppDispatchers.io) { cartInteractor.submitPreOrder(shop) }
                .onSuccess { sentPreOrder.sendValue(it) }
                .onError { failure.sendValue(it) }
                .onFailure { failure.sendValue(it) }
        }
    }

    /** Empties the pre-order and forgets its form. */
    fun cancelPreOrder() {
        viewModelScope.launch {
            val shop = loadShop() ?: return@launch
            withContext(AppDispatchers.io) { cartInteractor.cancelPreOrder(shop.id) }
                .onSuccess {
                    // Only on success is the form replaced with a fresh one; on failure the old
                    // form stays.
                    shop.deliveryDate = DeliveryDate()
                    withContext(AppDispatchers.io) { shopsInteractor.saveShop(shop) }
                    this@OrderingFragmentVM.shop.sendValue(shop)
                }
                .onFailure { failure.sendValue(it) }
        }
    }

    /**
     * Example: steps with minSum 0 at price 50 and minSum 500 at price 20 give 50 for a sum of 300
     * and 20 for 600. A null minSum counts as 0, and with no step reached the price is 0.
     */
    private fun deliveryPrice(shop: Shop?, sum: Float): Float {
        if (shop?.deliveryDate?.deliveryType != PreOrderDeliveryType.DELIVERY) return -1f
        // The price of the highest sum step the pre-order reaches applies.
        return shop.permissions?.deliveryPrices.orEmpty()
            .filter { (it.minSum ?: 0f) <= sum }
            .maxByOrNull { it.minSum ?: 0f }?.price ?: 0f
    }
}
