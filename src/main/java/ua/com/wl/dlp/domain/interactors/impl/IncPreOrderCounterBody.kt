/*
 * Increments the pre-order counters for a shop and an offer, then runs the counter callback, by
 * passing three suspend blocks to the interactor's executeAll.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterBody(
        private val impl: CartInteractorImpl,
        private val shopId: Int,
        private val offerId: Int
) {

    suspend operator fun invoke() {
        with(impl) {
            // The shop counter goes through cartRepository, and the offer counter goes through the
            // pre-order repository taken from repositoryProvider.
            executeAll(
                    { cartRepository.incPreOrderCounter(shopId) },
                    { repositoryProvider.preOrderRepository().incPreOrderCounterOffer(offerId) },
                    { IncPreOrderCounterCallback(impl)() }
            )
        }
    }

}
