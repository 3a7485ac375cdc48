/*
 * On each call, passes a fresh IncPreOrderCounterCallbackBlock to the interactor's executeSingle.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal class IncPreOrderCounterCallback(
        private val impl: CartInteractorImpl
) {

    suspend operator fun invoke() {
        with(impl) {
            executeSingle(IncPreOrderCounterCallbackBlock())
        }
    }

}
