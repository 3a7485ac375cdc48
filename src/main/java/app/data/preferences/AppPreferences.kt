package app.data.preferences

import android.content.Context

/** The app's own settings on this device. */
class AppPreferences(context: Context) {
    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Whether the screens may still ask for the location permission. */
    var isLocationAlertEnabled: Boolean
        get() = preferences.getBoolean(LOCATION_ALERT, true)
        set(enabled) = preferences.edit().putBoolean(LOCATION_ALERT, enabled).apply()

    private companion object {
        // Renaming this key loses the stored choice, and the setting reads true again.
        const val LOCATION_ALERT = "location_alert_enabled"
    }
}
