package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its work on. */
object AppDispatchers {
    val io = Dispatchers.IO
    val main = Dispatchers.Main

    /**
     * The same dispatcher as main, for callers that want a function.
     */
    fun main() = Dispatchers.Main
}

/** Where screens collect what their view models stream. */
val appDispatcher: CoroutineContext = Dispatchers.Main
