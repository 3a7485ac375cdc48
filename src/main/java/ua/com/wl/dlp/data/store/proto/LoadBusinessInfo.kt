/*
 * Suspends until the business info flow emits, then returns that first value and stops collecting.
 */
package ua.com.wl.dlp.data.store.proto

import app.shared.local.storage.data.proto.model.BusinessDataStore
import kotlinx.coroutines.flow.first

suspend fun loadBusinessInfo(businessDataStore: BusinessDataStore) = businessDataStore.businessInfoFlow().first()
