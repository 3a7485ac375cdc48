/*
 * Serves as a dialog button action that makes the observer's fragment enqueue the consumer sync
 * request again.
 */
package ua.com.wl.presentation.screens.auth.personal_info

import com.afollestad.materialdialogs.MaterialDialog
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragment.Companion.enqueueConsumerSync

class WorkCompletionCallback(val observer: WorkObserver) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        observer.fragment.enqueueConsumerSync()
    }
}
