package app.ui.common.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.ui.binding.BaseBookedBinding
import app.ui.binding.BookFragmentBinding
import app.ui.binding.CouponFragmentBinding
import app.ui.binding.CouponsFragmentBinding
import app.ui.binding.ReferralDialogBinding

/*
 * The bindings of layouts whose screens this app shows as their plain layout: their views are not
 * in the layout, and nothing binds them.
 */

class FragmentBookBinding(component: DataBindingComponent?, root: View) : BookFragmentBinding(
    component, root, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, null, null, null, null
) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class FragmentBookedBinding(component: DataBindingComponent?, root: View) : BaseBookedBinding(component, root, 0, null, null) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class FragmentCouponBinding(component: DataBindingComponent?, root: View) :
    CouponFragmentBinding(component, root, 0, null, null, null, null, null, null, null, null, null) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class FragmentCouponsBinding(component: DataBindingComponent?, root: View) : CouponsFragmentBinding(component, root, 0, null, null) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class DialogViewReferralBinding(component: DataBindingComponent?, root: View) : ReferralDialogBinding(component, root, 0, null, null, null) {
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
