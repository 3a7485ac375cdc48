package app.base.toolbar

import android.graphics.drawable.Drawable
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import io.uployal.drofabeer.R
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * Shows the screen's toolbar: navigation icon, logo, title and subtitle as asked, and the menu and
 * clicks of the activity's current toolbar config.
 */
fun MainActivity.setupToolbar(
    toolbar: Toolbar,
    navigationVisible: Boolean,
    cartVisible: Boolean = false,
    logoVisible: Boolean,
    titleVisible: Boolean,
    subtitleVisible: Boolean = false,
    navigationTint: Int = 0,
    navigationIcon: Drawable?,
    logoTint: Int = 0,
    logo: Drawable?,
    title: String?,
    subtitle: String?
) {
    // A tint of 0 leaves the drawable as it is. setTint changes this drawable object for
    // everything that holds it.
    if (navigationTint != 0) navigationIcon?.setTint(navigationTint)
    if (logoTint != 0) logo?.setTint(logoTint)
    toolbar.navigationIcon = if (navigationVisible) navigationIcon else null
    toolbar.logo = if (logoVisible) logo else null
    toolbar.title = if (titleVisible) title else null
    toolbar.subtitle = if (subtitleVisible) subtitle else null
    val config = toolbarConfig
    toolbar.setNavigationOnClickListener(config?.navigationClick)
    // Cleared first, so a toolbar reused across screens neither keeps nor doubles the previous
    // items.
    toolbar.menu.clear()
    config?.menuRes?.let { toolbar.inflateMenu(it) }
    // The cart item goes after the config's menu when either the screen or the config asks for it.
    if (cartVisible || config?.withCartIcon == true) toolbar.inflateMenu(R.menu.menu_toolbar_cart)
    // The cart click is handled here for every screen. Other items go to the config, and without a
    // config the click is not consumed.
    toolbar.setOnMenuItemClickListener { item ->
        if (item.itemId == R.id.menu_item_cart) { cartClickListener.onClick(toolbar); true }
        else config?.onMenuItemClick?.invoke(item) ?: false
    }
}

/** A screen with an options menu fills the toolbar's menu itself, in place of its config's menu. */
@Suppress("DEPRECATION", "RestrictedApi")
fun Toolbar.setupOptionsMenu(fragment: Fragment) {
    // Screens without an options menu keep what setupToolbar inflated.
    if (!fragment.hasOptionsMenu()) return
    menu.clear()
    fragment.onCreateOptionsMenu(menu, SupportMenuInflater(context))
}
