package ua.com.wl.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Allows to collect values from multiple flows concurrently.
 */
fun <T> collectMultiple(flows: Array<Flow<T>>) = channelFlow {
    flows.forEach {
        // Each flow gets its own coroutine, so values arrive interleaved in emission order rather
        // than flow by flow.
        launch {
            it.collect { value ->
                send(value)
            }
        }
    }
}
