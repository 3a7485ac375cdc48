/*
 * Navigates to the filter destination with the view model's filteredCityId as city_id, sending -1
 * when the view model is null.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import android.os.Bundle
import io.uployal.drofabeer.R
import app.extensions.findNavControllerById

suspend fun MapFragment.openShopsFilter() {
    findNavControllerById(R.id.establishmentsFragment)?.let {
        val cityId = viewModel?.filteredCityId ?: -1
        it.navigate(R.id.filter, Bundle().apply { putInt("city_id", cityId) })
    }
}
