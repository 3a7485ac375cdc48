/*
 * Opens the news feed through the home nav controller with a "source" argument set to "shop", and
 * does nothing when no controller is found.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import app.extensions.findNavControllerById
import io.uployal.drofabeer.R

class HomeFragmentOpenNewsFeed(
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        fragment.findNavControllerById(R.id.homeFragment)?.navigate(
            R.id.newsFeed, Bundle().apply {
                val source = "shop"
                putString(
                    "source",
                    source
                )
            }
        )
    }
}
