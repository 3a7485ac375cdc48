/*
 * Returns true only when the shop's details have title, address, phone and working hours set and
 * capacity, through toIntOrZero, above zero; a null shop or null details gives false.
 */
package ua.com.wl.presentation.views.binding

import app.core.common.data.source.remote.model.shop.Shop
import app.extensions.toIntOrZero

class ActionButtonEnabled(private val shop: Shop?) : () -> Boolean {

    override fun invoke(): Boolean {
        return shop?.details?.run {
            title != null
                    && address != null
                    && phone != null
                    && workingHours != null
                    && capacity.toIntOrZero() > 0
        } ?: false
    }
}
