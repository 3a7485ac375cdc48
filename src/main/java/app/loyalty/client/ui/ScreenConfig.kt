/*
 * Holds how a screen's toolbar and bottom bar look; the nested Builder keeps mutable defaults with
 * the toolbar and bottom bar shown and the back button hidden.
 */
package app.loyalty.client.ui

/** How a screen shows its bars. */
class ScreenConfig(
    val title: String?, val subtitle: String?, val icon: Int?, val menu: Int?, val logo: Int?, val background: Int?,
    val elevation: Float?, val showBack: Boolean, val showToolbar: Boolean, val showBottomBar: Boolean
) {
    class Builder {
        var title: String? = null
        var subtitle: String? = null
        var icon: Int? = null
        var menu: Int? = null
        var background: Int? = null
        var showBack: Boolean = false
        /**
         * Both bars show unless a screen turns them off.
         */
        var showToolbar: Boolean = true
        var showBottomBar: Boolean = true
    }
}
