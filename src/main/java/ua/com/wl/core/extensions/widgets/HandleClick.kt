/*
 * Runs a suspending click handler for a view, first making it unclickable and unfocusable when
 * singleClick is set.
 */
package ua.com.wl.core.extensions.widgets

import android.view.View
import app.extensions.setClickableAndFocusable

suspend fun handleClick(
    view: View, singleClick: Boolean,
    clickListener: suspend (v: View) -> Unit
) {
    if(singleClick) view.setClickableAndFocusable(false)
    clickListener.invoke(view)
}
