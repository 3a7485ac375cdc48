/*
 * Always reports the toolbar as enabled, with no condition checked.
 */
package ua.com.wl.presentation.screens.home

fun toolbarEnabled(): Boolean {
    return true
}
