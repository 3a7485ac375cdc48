package io.uployal.drofabeer

import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesResolveAtRuntime() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Drofabeer", context.getString(R.string.app_name))
        val view = LayoutInflater.from(context).inflate(R.layout.md_progress, null)
        assertNotNull(view.findViewById<TextView>(R.id.progress_message_text_view))
    }
}
