/*
 * Checks two proto-backed stores that use the Robolectric application as context. Paging keys are
 * written and read directly on the store. Business info is saved and loaded in a coroutine through
 * top-level functions. Each test writes a message, reads it back, and clears it.
 */
package ua.com.wl.dlp.data.store.proto

import app.shared.local.storage.data.proto.model.BusinessDataStore
import app.shared.local.storage.data.proto.model.BusinessInfo
import app.shared.local.storage.data.proto.model.PagingKeys
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProtoStoresTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pagingKeysAreKeptWithTheirMapAndCleared() {
        val store = PagingKeysDataStore(context)
        store.writePagingKeys(PagingKeys.newBuilder().setCurrentPage(2).setNextKey("3").putKeys("a", "1").build())
        // The second write replaces the whole message, so neither the first key nor the first next
        // key survives.
        store.writePagingKeys(PagingKeys.newBuilder().setCurrentPage(3).putKeys("b", "2").build())
        val read = store.readPagingKeys()
        assertEquals(3, read.currentPage)
        assertEquals("", read.nextKey)
        assertEquals(mapOf("b" to "2"), read.keysMap)
        // Clearing resets the page to zero and empties the key map.
        val cleared = clearPagingKeys(read)
        assertEquals(0, cleared.currentPage)
        assertTrue(cleared.keysMap.isEmpty())
    }

    @Test
    fun businessInfoIsSavedLoadedAndCleared() = runBlocking {
        val store = BusinessDataStore(context)
        saveBusinessInfo(store, BusinessInfo.newBuilder().setId(7).setName("Shop").setIsActive(true).build())
        val loaded = loadBusinessInfo(store)
        assertEquals(7, loaded.id)
        assertEquals("Shop", loaded.name)
        assertTrue(loaded.isActive)
        // Clearing yields the default instance, so no loaded field survives.
        assertEquals(BusinessInfo.getDefaultInstance(), clearBusinessInfo(loaded))
    }
}
