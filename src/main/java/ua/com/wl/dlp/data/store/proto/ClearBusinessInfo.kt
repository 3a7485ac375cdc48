/*
 * Returns a copy of the business info with all fields reset.
 */
package ua.com.wl.dlp.data.store.proto

import app.shared.local.storage.data.proto.model.BusinessInfo

fun clearBusinessInfo(preferences: BusinessInfo): BusinessInfo = preferences.toBuilder().run {
    clear()
}.build()
