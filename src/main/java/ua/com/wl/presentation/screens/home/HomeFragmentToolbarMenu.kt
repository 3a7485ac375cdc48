/*
 * Supplies the main menu resource id for the toolbar, unconditionally.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.drofabeer.R

fun toolbarMenu(): Int {
    return R.menu.menu_main
}
