package ua.com.wl.presentation.screens.auth.sign_in

import auth.signin.support.SignInWorkObserver
import d.a.a.c

internal class WorkStartCallback(
    private val observer: SignInWorkObserver
) {

    /**
     * The dialog argument is ignored; the sync is simply enqueued again.
     */
    operator fun invoke(it: c) {
        observer.fragment.enqueueConsumerSyncWork()
    }
}
