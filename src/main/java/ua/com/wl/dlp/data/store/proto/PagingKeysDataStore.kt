/*
 * Persists paging state in a proto DataStore file and exposes blocking read and write calls around
 * it. Reads return the currently stored message. Writes copy every paging field and replace the
 * keys map inside one atomic update.
 */
package ua.com.wl.dlp.data.store.proto

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.shared.local.storage.data.proto.model.PagingKeys
import app.shared.local.storage.data.proto.model.PagingKeysSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PagingKeysDataStore(context: Context) {
    /**
     * DataStore allows one active instance per file in a process, so only one object of this class
     * should exist at a time.
     */
    val store = DataStoreFactory.create(
        produceFile = { context.dataStoreFile("paging_keys_data_store.pb") },
        serializer = PagingKeysSerializer
    )

    /**
     * Blocks the calling thread until the stored value has been read.
     */
    fun readPagingKeys(): PagingKeys = runBlocking(Dispatchers.IO) {
        store.data.first()
    }

    fun writePagingKeys(value: PagingKeys) {
        runBlocking(Dispatchers.IO) {
            store.updateData { preferences ->
                preferences.toBuilder().apply {
                    firstPage = value.firstPage
                    lastPage = value.lastPage
                    prevPage = value.prevPage
                    nextPage = value.nextPage
                    currentPage = value.currentPage
                    firstKey = value.firstKey
                    lastKey = value.lastKey
                    previousKey = value.previousKey
                    nextKey = value.nextKey
                    // Replace the stored keys map with the given one
                    clearKeys()
                    putAllKeys(value.keysMap)
                }.build()
            }
        }
    }
}
