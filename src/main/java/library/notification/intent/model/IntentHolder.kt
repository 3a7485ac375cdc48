package library.notification.intent.model

import android.content.Intent

/** A push notification's intent, kept to be built into its PendingIntent. */
class IntentHolder(val intent: Intent?)
