/*
 * Wraps a fragment's permission request as a no-argument function that asks for the stored
 * permissions with the stored request code.
 */
package ua.com.wl.utils

import androidx.fragment.app.Fragment

class RequestWithRationalePermissionsLambda(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val requestCode: Int
) : Function0<Unit> {
    override fun invoke() {
        fragment.requestPermissions(permissions, requestCode)
    }
}
