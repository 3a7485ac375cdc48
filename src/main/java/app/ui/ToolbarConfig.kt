/*
 * Describes the toolbar a screen asks for and lets screens build it through a small builder DSL:
 * toolbarConfig runs a block on a fresh Builder, then builds an immutable config.
 */
package app.ui

import android.view.MenuItem
import android.view.View

/** How the main activity's toolbar looks and acts while a screen shows. */
class ToolbarConfig(
    @JvmField val visible: Boolean,
    @JvmField val navIconRes: Int?,
    @JvmField val logoRes: Int?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val menuRes: Int?,
    @JvmField val withCartIcon: Boolean,
    @JvmField val navigationClick: View.OnClickListener?,
    @JvmField val onMenuItemClick: ((MenuItem) -> Boolean)?
) {
    class Builder {
        private var visible = true
        private var navIconRes: Int? = null
        private var logoRes: Int? = null
        private var title: String? = null
        private var menuRes: Int? = null
        private var navigationClick: View.OnClickListener? = null
        var withCartIcon = false
        var onMenuItemClick: ((MenuItem) -> Boolean)? = null

        /**
         * Each setter calls its provider at once, so the value is fixed when the block runs;
         * calling one twice keeps the last value.
         */
        fun visible(provider: () -> Boolean) { visible = provider() }
        fun navigationIcon(provider: () -> Int) { navIconRes = provider() }
        fun logo(provider: () -> Int) { logoRes = provider() }
        fun title(provider: () -> String?) { title = provider() }
        fun menu(provider: () -> Int) { menuRes = provider() }
        fun navigationClick(provider: () -> View.OnClickListener) { navigationClick = provider() }

        /**
         * The subtitle is always null here; visible defaults to true, and every other field
         * defaults to null or false unless the block set it.
         */
        fun build() = ToolbarConfig(visible, navIconRes, logoRes, title, null, menuRes, withCartIcon, navigationClick, onMenuItemClick)
    }
}

/**
 * For toolbarConfig { title { "Cart" }; withCartIcon = true } the result is visible, titled Cart,
 * with the cart icon and no menu, logo or navigation icon.
 */
fun toolbarConfig(block: ToolbarConfig.Builder.() -> Unit): ToolbarConfig = ToolbarConfig.Builder().apply(block).build()

/** A screen that sets the toolbar while it shows. */
interface ToolbarContentProvider {
    fun getToolbarContent(): ToolbarConfig?
}

/** A screen that may show the cart card. */
interface CardFragment {
    fun shouldShowCard(): Boolean
}
