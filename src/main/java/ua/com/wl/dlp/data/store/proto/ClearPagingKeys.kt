/*
 * Returns a copy of the paging keys with all fields reset.
 */
package ua.com.wl.dlp.data.store.proto

import app.shared.local.storage.data.proto.model.PagingKeys

fun clearPagingKeys(preferences: PagingKeys): PagingKeys = preferences.toBuilder().run {
    clear()
}.build()
