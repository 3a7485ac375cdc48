package ua.com.wl.presentation.screens.shop_selector

/** Something a row of a list does when it is tapped. */
interface Action {
    operator fun invoke(): Any?
}
