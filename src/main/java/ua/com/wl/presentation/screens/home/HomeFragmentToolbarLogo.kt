/*
 * Supplies the toolbar's logo as a fixed drawable resource id.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.drofabeer.R

fun toolbarLogo(): Int {
    return R.drawable.ic_app_logo_toolbar
}
