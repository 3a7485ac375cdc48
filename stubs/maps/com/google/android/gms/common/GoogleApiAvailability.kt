// Stand-in for Google Play services' availability check (com.google.android.gms:play-services-base), which
// needs Play services on the device; the stand-in map of this folder is always available.
package com.google.android.gms.common

import android.content.Context

object ConnectionResult {
    const val SUCCESS = 0
}

class GoogleApiAvailability private constructor() {
    /**
     * Always SUCCESS here; the real check reports the state of Play services on the device.
     */
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
