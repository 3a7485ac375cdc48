/*
 * Sends the view itself into this producer on each click, replacing its click listener, and clears
 * the listener once the channel closes.
 */
package ua.com.wl.core.extensions.widgets

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<View>.sendClicks(view: View) {
    val clickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            trySend(view)
        }
    }
    view.setOnClickListener(clickListener)
    awaitClose { view.setOnClickListener(null) }
}
