package ua.com.wl.presentation.screens.cart.ordering

/**
 * Suspends until the shop loads; returns without observing if the view model or shop is missing.
 */
internal suspend fun OrderingFragment.checkPaymentMethodValue() {
    val viewModel = viewModel ?: return
    // loadShop may fetch the shop when none is held yet, so this can suspend for the whole
    // request.
    val shop = viewModel.loadShop() ?: return
    // the view model is read again after loading the shop
    val offers = this.viewModel?.offers ?: return
    // Observation is tied to this fragment's lifecycle, so the observer stops with it.
    offers.observe(this, OrderingOnlinePaymentObserver(shop, this))
}
