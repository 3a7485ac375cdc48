package ua.com.wl.data.system

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** How the location is asked for. */
class LocationConfig(val requestPermissions: Boolean, val showSettingsAlert: Boolean)

/** The device's location from its location service, handed to the listener as it comes; it stops with its screen. */
class LocationHelper(context: Context, val config: LocationConfig, private val listener: (Location) -> Unit) : DefaultLifecycleObserver {
    /**
     * The system's location service.
     */
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * One listener for every provider, so a single removeUpdates stops them all.
     */
    private val updates = LocationListener { listener(it) }

    /**
     * False while the device's location is switched off.
     */
    fun isLocationEnabled(): Boolean = manager.isLocationEnabled

    /**
     * No permission check here; the caller must hold it, or the platform throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Every enabled provider reports with no minimum time or distance, so fixes may come often
        // and from several providers.
        manager.getProviders(true).forEach { manager.requestLocationUpdates(it, 0L, 0f, updates) }
    }

    fun removeLocationUpdates() = manager.removeUpdates(updates)

    /** The newest fix the location service keeps, if it has any. */
    @SuppressLint("MissingPermission")
    suspend fun getLastKnownLocation(activity: Activity): Location? =
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    /** Opens the system's location settings, where the consumer may turn the location on. */
    fun requestEnableLocation(activity: Activity) = activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    /**
     * Updates stop once the observed screen is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) = removeLocationUpdates()
}
