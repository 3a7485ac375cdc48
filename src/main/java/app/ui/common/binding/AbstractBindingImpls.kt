/*
 * Fixed bindings for layouts that pass the generated base constructors zero observable fields and,
 * mostly, null views, then turn the binding calls into no-ops. Two classes differ. The offer-badge
 * binding takes variable id 4, keeps the badge and writes its text on the next pass. The
 * receipt-line binding does the same with a receipt item over three text views looked up by id.
 * Both keep a dirty flag that is set on each accepted variable and cleared when bindings run, so
 * hasPendingBindings tells the framework whether a pass is owed.
 */
package app.ui.common.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import app.ui.binding.BaseBookedBinding
import app.ui.binding.BookFragmentBinding
import app.ui.binding.CouponFragmentBinding
import app.ui.binding.CouponsFragmentBinding
import app.ui.binding.ImageViewBinding
import app.ui.binding.OfferDetailBinding
import android.widget.TextView
import ua.com.wl.dlp.data.api.responses.embedded.orders.preorder.receipt.ReceiptItem
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R
import app.ui.binding.ReferralDialogBinding

/*
 * The bindings of layouts whose screens this app shows as their plain layout: their views are not
 * in the layout, and nothing binds them.
 */

class FragmentBookBinding(component: DataBindingComponent?, root: View) : BookFragmentBinding(
    component, root, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, null, null, null, null
) {
    /**
     * Clears the tag the inflated root carries, then registers this binding on the root, so asking
     * the root for its binding returns this object; every class here runs these two steps, the
     * receipt line through PlainBinding.
     */
    init {
        root.tag = null
        setRootTag(root)
    }

    /**
     * With no observable fields no change can arrive, so false tells the framework nothing was
     * invalidated.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * False for every id: the layout takes no variables, and a caller setting one learns it was
     * not applied.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    /**
     * False means executePendingBindings finds nothing owed and skips executeBindings.
     */
    override fun hasPendingBindings() = false
}

/**
 * Same empty pattern as the booking screen's binding; both view arguments stay null.
 */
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

/**
 * The base's three view fields are null for this layout.
 */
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

/** An image of an HTML description: the layout is the image view. */
class ItemHtmlImageBinding(component: DataBindingComponent?, root: View) :
    ImageViewBinding(component, root, 0, root as AppCompatImageView) {
    /**
     * The root is cast to AppCompatImageView in the base constructor call, so any other root type
     * throws ClassCastException before this block runs.
     */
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

/** A promotion badge of an offer: a card with the badge's text. */
class ItemOfferPromoBinding private constructor(component: DataBindingComponent?, root: View, text: MaterialTextView) :
    OfferDetailBinding(component, root, 0, root as MaterialCardView, null, null, null, text, null, null) {
    /**
     * Looks up promo_text before the base constructor runs; the layout must hold it, since the
     * private constructor takes it as non-null, and the root itself is cast to MaterialCardView.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, root.findViewById(R.id.promo_text))

    init {
        root.tag = null
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only id 4 is taken; any other id returns false and leaves the item as it was.
        if (variableId != 4) return false
        // A null value clears the badge; a value of another type throws ClassCastException.
        item = value as OfferBadge?
        invalidateAll()
        return true
    }
    /**
     * Starts true, so the first executePendingBindings writes the text even before a badge is set;
     * with no badge the text becomes null and shows empty.
     */
    private var dirty = true
    override fun executeBindings() {
        // Cleared before the write, so hasPendingBindings reports nothing owed once this pass has
        // run.
        dirty = false
        content.text = item?.text
    }
    override fun invalidateAll() {
        dirty = true
        // Marks a pass owed and asks the framework to schedule executeBindings for a later frame.
        requestRebind()
    }
    override fun hasPendingBindings() = dirty
}

/** A line of a pre-order's receipt: the product's name, how much and the price. */
class ItemPreOrderReceiptBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    private var item: ReceiptItem? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Same id 4 rule as the badge binding: other ids return false.
        if (variableId != 4) return false
        item = value as ReceiptItem?
        dirty = true
        // Schedules the pass that writes all three texts; several items set before it runs leave
        // only the last on screen.
        requestRebind()
        return true
    }

    private var dirty = true

    override fun hasPendingBindings() = dirty

    override fun executeBindings() {
        dirty = false
        // Views are found by id on every pass, so the layout must hold all three ids as TextViews;
        // a null item or null part leaves that text empty, and a count of 3 shows as "3".
        root.findViewById<TextView>(R.id.receipt_name_text).text = item?.product()?.name()
        root.findViewById<TextView>(R.id.receipt_count_text).text = item?.count()?.toString()
        root.findViewById<TextView>(R.id.receipt_price_text).text = item?.price()
    }
}
