/*
 * Inflates every layout the data-binding mapper knows, except activity layouts, and checks that
 * each yields a binding registered on its own root view.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric


@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {
    /**
     * Inflating through this themed activity lets theme attributes in the layouts resolve.
     */
    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        .also { it.setTheme(R.style.Theme_Drofabeer) }
    private val mapper = ua.com.wl.DataBinderMapperImpl()

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // A layout counts as mapped when the mapper returns a nonzero id for its name with the _0
        // suffix.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 && !it.name.startsWith("activity") }
        // This pins the number of mapped layouts, so adding or removing a bound layout must change
        // it.
        assertEquals(94, mapped.size)
        for (field in mapped) {
            val binding: ViewDataBinding? = DataBindingUtil.inflate(LayoutInflater.from(context), field.getInt(null), null, false)
            assertTrue(field.name, binding != null && DataBindingUtil.getBinding<ViewDataBinding>(binding.root) === binding)
        }
    }
}
