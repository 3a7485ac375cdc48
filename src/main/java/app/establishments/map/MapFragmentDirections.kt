/*
 * Holds the navigation actions of the shops map; its one action goes to the shops list
 * destination.
 */
package app.establishments.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.uployal.drofabeer.R

/** Where the shops map leads. */
class MapFragmentDirections private constructor() {
    companion object {
        fun actionMapFragmentToShopsFragment(): NavDirections = ActionOnlyNavDirections(R.id.shopsFragment)
    }
}
