/*
 * Tracks the consumer's pre-orders per shop in one StateFlow map of the server's answers. A
 * counter change happens in three steps: the shop's piece count is adjusted locally, the offer
 * amounts are staged for that shop, then they are sent and the server's reply replaces the shop's
 * entry. CartRepository.changedShopId links the three steps, so it must be set first. execute
 * restores the map when any step fails.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.client.main.data.remote.model.orders.preorder.details.PreOrderDetails
import app.data.api.LoyaltyApi
import app.data.api.PreOrderResponse
import app.data.api.QuantitiesBody
import app.data.api.apiCall
import app.data.model.cart.PriceState
import app.data.models.offers.Offer
import app.domain.interactors.CartInteractor
import app.domain.interactors.ShopsInteractor
import app.base.common.data.model.remote.orders.preorder.requests.ShopPreOrderRequest
import app.loyalty.client.common.date.operations.CalendarOperation
import app.mapping.currentDateTime
import core.app.modules.domain.models.remote.dto.shop.Shop
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderRequestInit
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.ServerException

/**
 * The consumer's pre-orders, shop by shop. A change is counted here first (the shop's pieces and
 * the offer's amount), then the shop's pre-order is sent to the server, whose answer is kept.
 */
class CartInteractorImpl(
    private val api: LoyaltyApi,
    private val shopsInteractor: ShopsInteractor,
    private val configurator: Configurator
) : CartInteractor {
    /**
     * Keyed by shop id. Each write assigns a new map, so the StateFlow sees an unequal value and
     * emits it.
     */
    private val carts = MutableStateFlow<Map<Int, PreOrderResponse>>(emptyMap())

    /** The pieces in each shop's pre-order, and the shop changed last. */
    val cartRepository = CartRepository()

    val repositoryProvider = RepositoryProvider()

    inner class CartRepository {
        // Set by every count change and read by the offer step, sendChangedCart and execute's
        // rollback; it is 0 until the first change.
        var changedShopId = 0
            private set

        fun incPreOrderCounter(shopId: Int) = change(shopId, 1)

        fun decPreOrderCounter(shopId: Int) = change(shopId, -1)

        private fun change(shopId: Int, pieces: Int) {
            changedShopId = shopId
            val cart = cart(shopId)
            // Only the count changes, while offers and price stay as the server last sent them.
            // The count never drops below 0: a count of 0 that is decremented stays 0.
            carts.value = carts.value + (shopId to PreOrderResponse(cart.offers, maxOf(cart.count + pieces, 0), cart.price))
        }
    }

    inner class RepositoryProvider {
        private val preOrderRepository = PreOrderRepository()

        fun preOrderRepository() = preOrderRepository
    }

    /** The amounts of the offers in the pre-order of the shop changed last. */
    inner class PreOrderRepository {
        /**
         * Shop id to staged amounts (offer id to amount). An entry lives from a shop's first
         * change until sendChangedCart or a failed execute removes it.
         */
        val quantities = HashMap<Int, HashMap<Int, Float>>()

        fun incPreOrderCounterOffer(offerId: Int) = change(offerId, 1f)

        fun decPreOrderCounterOffer(offerId: Int) = change(offerId, -1f)

        private fun change(offerId: Int, amount: Float) {
            // A shop's first change seeds its amounts from the kept offers, so untouched offers
            // are sent again with their current amounts.
            val shopQuantities = quantities.getOrPut(cartRepository.changedShopId) {
                cart(cartRepository.changedShopId).offers.associateTo(HashMap()) { it.id to it.quantity }
            }
            // The amount is clamped at 0; for example, 1.0 decremented gives 0.0, which
            // sendChangedCart then leaves out of the request.
            shopQuantities[offerId] = maxOf((shopQuantities[offerId] ?: 0f) + amount, 0f)
        }
    }

    private fun cart(shopId: Int) = carts.value[shopId] ?: PreOrderResponse(emptyList(), 0, 0f)

    /** Runs a change; when it fails, what was counted here is dropped and the server's pre-order stays. */
    internal suspend fun execute(block: suspend () -> Unit): Result<Unit> {
        val before = carts.value
        return apiCall { block() }.also {
            if (it !is Result.Success) {
                carts.value = before
                // The snapshot taken before the block undoes the local count change, and the
                // staged amounts are dropped so a later send does not carry the failed change.
                repositoryProvider.preOrderRepository().quantities.remove(cartRepository.changedShopId)
            }
        }
    }

    /**
     * Runs the steps in order. A step that throws skips the rest, and its exception leaves through
     * the caller, such as execute's apiCall.
     */
    internal suspend fun executeAll(vararg steps: suspend () -> Unit) {
        for (step in steps) step()
    }

    internal suspend fun executeSingle(block: IncPreOrderCounterCallbackBlock) = block(this)

    /** Sends the pre-order of the shop changed last, and keeps the server's answer. */
    suspend fun sendChangedCart() {
        val shopId = cartRepository.changedShopId
        // Removing the staged amounts before the call means each staged change is sent at most
        // once; when nothing is staged, no request is made.
        val quantities = repositoryProvider.preOrderRepository().quantities.remove(shopId) ?: return
        // Amounts of 0 are left out of the body. The server's answer, count and price included,
        // then replaces the local entry.
        keep(shopId, api.savePreOrder(shopId, QuantitiesBody(quantities.filterValues { it > 0f })))
    }

    private fun keep(shopId: Int, cart: PreOrderResponse) {
        carts.value = carts.value + (shopId to cart)
    }

    /** Shows the shop's pre-order as now kept to whoever observes it. */
    fun refreshShopCart(shopId: Int) {
        // Puts back the kept entry, or an empty one when the shop has none. StateFlow skips a map
        // equal to the current one, so observers see a change only in the second case.
        carts.value = carts.value + (shopId to cart(shopId))
    }

    override suspend fun incrementPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit> =
        IncPreOrderCounterBlock(this, shopId, offerId, offerWeight)().onSuccess(IncPreOrderCounterShopCallback(this, shopId))

    /**
     * The shop count is changed before the offer amount because the offer step reads
     * changedShopId, and the send comes last.
     */
    override suspend fun decrementPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit> = execute {
        executeAll(
            { cartRepository.decPreOrderCounter(shopId) },
            { repositoryProvider.preOrderRepository().decPreOrderCounterOffer(offerId) },
            { sendChangedCart() }
        )
    }.onSuccess(IncPreOrderCounterShopCallback(this, shopId))

    override fun priceStateFlow(): Flow<PriceState> =
        combine(shopsInteractor.observeCurrentShop(configurator.hasLocation(), configurator.hasCity()), carts) { shop, carts ->
            val cart = shop?.let { carts[it.id] }
            // Without a current shop, or without a kept pre-order for it, the state is 0 pieces
            // and price 0. The flag is true only when the count is above 0.
            PriceState(cart?.count ?: 0, cart?.price ?: 0f, (cart?.count ?: 0) > 0)
        }

    /**
     * onStart fetches and keeps the shop's pre-order before the map is collected, so the first
     * list comes from the server when the call succeeds; if it fails, the kept list is shown.
     */
    override fun preOrderOffers(shopId: Int): Flow<List<Offer>> =
        carts.map { cart(shopId).offers }.onStart { apiCall { keep(shopId, api.preOrder(shopId)) } }

    override suspend fun submitPreOrder(shop: Shop): Result<Int> {
        // A missing delivery form fails with ERROR_PRE_ORDER_FORM, which ServerException looks up
        // as a string resource name.
        val form = shop.deliveryDate ?: return Result.Failure(ServerException(FORM_ERROR))
        // The earliest time the shop takes: now plus the pre-order offset.
        val earliest = currentDateTime(CalendarOperation.Add(Calendar.MINUTE, configurator.preOrderMinTimeOffset))
        val request = try {
            // The form's date and time are joined with one space. An IllegalArgumentException from
            // building the request gives the same form failure.
            ShopPreOrderRequest.Builder().apply(
                ShopPreOrderRequestInit(form.copy(date = "${form.date} ${form.time}"), shop.id, earliest, cart(shop.id).offers)
            ).build()
        } catch (e: IllegalArgumentException) {
            return Result.Failure(ServerException(FORM_ERROR))
        }
        // On success the new pre-order's id is returned, and the shop's local pre-order is emptied
        // without another call.
        return apiCall { api.submitPreOrder(shop.id, request).id }.onSuccess { keep(shop.id, PreOrderResponse(emptyList(), 0, 0f)) }
    }

    override suspend fun cancelPreOrder(shopId: Int): Result<Unit> =
        apiCall { api.cancelPreOrder(shopId) }.onSuccess { keep(shopId, PreOrderResponse(emptyList(), 0, 0f)) }

    override suspend fun loadPreOrder(id: Int): Result<PreOrderDetails> = apiCall { api.sentPreOrder(id) }

    private companion object {
        const val FORM_ERROR = "ERROR_PRE_ORDER_FORM"
    }
}

/** The last step of a counter change: the changed pre-order goes to the server. */
internal class IncPreOrderCounterCallbackBlock {
    suspend operator fun invoke(impl: CartInteractorImpl) = impl.sendChangedCart()
}
