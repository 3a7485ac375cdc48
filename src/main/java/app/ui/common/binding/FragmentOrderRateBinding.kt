/*
 * Binding for the order-rate sheet: it finds five views by id, casts the root to NestedScrollView,
 * passes null for the last view and binds nothing itself. The rating view's binding adds nothing
 * to PlainBinding.
 */
package app.ui.common.binding

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import app.ui.binding.OrderRateFragmentBinding
import io.uployal.drofabeer.R

/** The order-rate sheet: its views, bound by the screen itself. */
class FragmentOrderRateBinding(component: DataBindingComponent?, root: View) : OrderRateFragmentBinding(
    component, root, 0, root.findViewById(R.id.comment_input), root.findViewById(R.id.rate_hint_text),
    root.findViewById(R.id.rate_title_text), root.findViewById(R.id.submit_button), root.findViewById(R.id.rating_view),
    root as NestedScrollView, null
) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * Claims id 8 as set but keeps no value, so setting it changes nothing on screen.
     */
    override fun setVariable(variableId: Int, value: Any?) = variableId == 8
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class ViewRatingBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
