package app.shared.local.storage.data.proto.model

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import kotlinx.coroutines.flow.Flow

/** The stored business info; one instance per process, since a file takes one store. */
class BusinessDataStore(context: Context) {
    /**
     * DataStore allows one active store per file in a process. A second BusinessDataStore on the
     * same file fails once both are used.
     */
    val store: DataStore<BusinessInfo> = DataStoreFactory.create(
        ProtoSerializer(BusinessInfo.getDefaultInstance(), BusinessInfo::parseFrom)
    ) { context.dataStoreFile("business_info_data_store.pb") }

    /**
     * Emits the default instance while nothing is stored, then again on every update.
     */
    fun businessInfoFlow(): Flow<BusinessInfo> = store.data
}
