/*
 * Function object yielding the holder's intent, or null when no holder is given.
 */
package ua.vallevel.notificator.data

import android.content.Intent

import library.notification.intent.model.IntentHolder

object SecondIntentGetter : (IntentHolder?) -> Intent? {
    override fun invoke(item: IntentHolder?): Intent? {
        return item?.intent
    }
}
