package app.coroutines

import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its work on. */
object AppDispatchers {
    val io = Dispatchers.IO
    val main = Dispatchers.Main
}
