/*
 * Dialog callback that ignores its dialog and starts the fragment's consumer sync work.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import auth.signin.support.SignInWorkObserver
import com.afollestad.materialdialogs.MaterialDialog

internal class WorkStartCallback(
    private val observer: SignInWorkObserver
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {

        observer.fragment.enqueueConsumerSyncWork()
    }
}
