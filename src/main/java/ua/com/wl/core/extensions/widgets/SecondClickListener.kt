/*
 * Sends Unit into the given producer on every click; trySend keeps the click handler from
 * suspending.
 */
package ua.com.wl.core.extensions.widgets

import android.view.View
import kotlinx.coroutines.channels.ProducerScope

class SecondClickListener(private val producer: ProducerScope<Unit>): View.OnClickListener {
    override fun onClick(view: View) {
        producer.trySend(Unit)
    }
}
