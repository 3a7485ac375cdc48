/*
 * A function object that takes Unit and refreshes the stored shop's cart through the interactor.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterShopCallback(
        private val impl: CartInteractorImpl,
        val shopId: Int
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        impl.refreshShopCart(shopId)
    }

}
