/*
 * Streams an edit text's content into this producer, mapping the full text through the caller's
 * transform after every change; the function suspends until the channel closes, then removes the
 * watcher.
 */
package ua.com.wl.core.extensions.widgets

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T> ProducerScope<T>.emitTextChanges(
    text: AppCompatEditText,
    transformFunction: (String) -> T) {
    val listener = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the text "null" through Kotlin's nullable toString.
            val stringValue = s.toString()
            try {
                // trySend never suspends the UI callback, so a value the channel cannot take at
                // once is not delivered.
                trySend(transformFunction(stringValue))
            } catch (ex: Exception) {
                // text that cannot be transformed is skipped
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    text.addTextChangedListener(listener)
    awaitClose { text.removeTextChangedListener(listener) }
}
