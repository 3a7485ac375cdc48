package app.mapping

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MappingExtensionsTest {
    @Test
    fun aBroadcastWithoutExtrasIsSent() {
        val app = RuntimeEnvironment.getApplication()
        sendBroadcast(app, "io.uployal.drofabeer.REFRESH", null)
        assertEquals("io.uployal.drofabeer.REFRESH", shadowOf(app).broadcastIntents.single().action)
    }
}
