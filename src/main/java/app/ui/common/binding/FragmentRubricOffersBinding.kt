/*
 * Binding for a rubric's offer page: the list is found by id, the root must be a
 * SwipeRefreshLayout and is handed in as the refresh view, and every binding call is a no-op.
 */
package app.ui.common.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.RubricOffersFragmentBinding
import io.uployal.drofabeer.R

/** A rubric's page of offers: its list under a pull-to-refresh, bound by the screen itself. */
class FragmentRubricOffersBinding(component: DataBindingComponent?, root: View) :
    RubricOffersFragmentBinding(component, root, 0, root.findViewById(R.id.rubric_list), root as SwipeRefreshLayout) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * Id 8 reports as set, but its value is dropped.
     */
    override fun setVariable(variableId: Int, value: Any?) = variableId == 8
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
