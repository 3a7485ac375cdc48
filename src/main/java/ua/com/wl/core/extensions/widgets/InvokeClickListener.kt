/*
 * Runs the given suspending block in the caller's coroutine and returns its Unit result.
 */
package ua.com.wl.core.extensions.widgets

suspend fun invokeClickListener(clickListener: (suspend() -> Unit)) = clickListener()
