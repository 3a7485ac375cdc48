/*
 * When a marker id is selected, navigates from the establishments NavController to the shop
 * destination with that id as shop_id; otherwise does nothing.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import android.os.Bundle
import io.uployal.drofabeer.R
import app.extensions.findNavControllerById

suspend fun MapFragment.openSelectedShop() {
    selectedMarkerId?.let {
        val shopId = it
        findNavControllerById(R.id.establishmentsFragment)?.let {
            it.navigate(R.id.shop, Bundle().apply { putInt("shop_id", shopId) })
        }
    }
}
