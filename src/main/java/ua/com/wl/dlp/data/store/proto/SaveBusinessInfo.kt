/*
 * Writes business info into the shared store by copying selected fields onto the stored message in
 * one atomic update.
 */
package ua.com.wl.dlp.data.store.proto

import app.shared.local.storage.data.proto.model.BusinessDataStore
import app.shared.local.storage.data.proto.model.BusinessInfo

suspend fun saveBusinessInfo(businessDataStore: BusinessDataStore, value: BusinessInfo) {
    businessDataStore.store.updateData { preferences ->
        preferences.toBuilder().apply {
            // Fields of the stored message that are not assigned here keep their previous values.
            id = value.id
            name = value.name
            address = value.address
            phone = value.phone
            email = value.email
            website = value.website
            description = value.description
            isActive = value.isActive
        }.build()
    }
}
