package app.data.preferences

import android.content.Context

/** The app's own settings on this device. */
class AppPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Whether the map may still ask to turn location on. */
    fun isLocationAlertEnabled(): Boolean = preferences.getBoolean(LOCATION_ALERT, true)

    fun setLocationAlertEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(LOCATION_ALERT, enabled).apply()
    }

    private companion object {
        const val LOCATION_ALERT = "location_alert_enabled"
    }
}
