package app.data.store

import android.content.Context

/** Remembers the shops whose work-schedule warning the consumer has seen, so it shows once per shop. */
class WarnScheduleDataStore(context: Context) {
    private val preferences = context.getSharedPreferences("warn_schedule", Context.MODE_PRIVATE)

    /**
     * Keys are shop ids as text. A shop never marked reads false, so it warns.
     */
    fun shouldWarn(shopId: Int): Boolean = !preferences.getBoolean(shopId.toString(), false)

    fun markWarnShown(shopId: Int) {
        preferences.edit().putBoolean(shopId.toString(), true).apply()
    }
}
