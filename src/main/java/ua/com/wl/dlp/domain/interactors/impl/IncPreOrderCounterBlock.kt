/*
 * Runs the pre-order counter increment for one shop and offer inside the cart interactor's execute
 * wrapper, and hands the work to IncPreOrderCounterBody.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterBlock(
        private val impl: CartInteractorImpl,
        private val shopId: Int,
        private val offerId: Int,
        private val offerWeight: Float?
) {

    suspend operator fun invoke() = with(impl) {
        execute { IncPreOrderCounterBody(impl, shopId, offerId)() }
    }

}
