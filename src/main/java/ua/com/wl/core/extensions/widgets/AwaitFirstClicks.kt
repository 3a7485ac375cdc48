/*
 * Sends Unit into this producer for each click on the view, suspending until the channel closes,
 * then clearing the listener.
 */
package ua.com.wl.core.extensions.widgets

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Unit>.awaitFirstClicks(view: View) {
    val clickListener = FirstClickListener(this)
    view.setOnClickListener(clickListener)
    awaitClose { view.setOnClickListener(null) }
}
