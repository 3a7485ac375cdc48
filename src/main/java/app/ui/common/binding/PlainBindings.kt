/*
 * A base binding for layouts that carry no data, and the named bindings built on it. PlainBinding
 * passes zero observable fields to ViewDataBinding, registers itself as the root's binding and
 * turns every binding call into a no-op. A screen therefore works only with root and, in two
 * classes, with fields found at construction. Subclasses may override the calls, as Kotlin
 * overrides stay open; the pre-order receipt line does so to bind its item.
 */
package app.ui.common.binding

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.drofabeer.R

/** The binding of a layout that binds no data: its root only. */
open class PlainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Drops the tag the inflated root carries and stores this binding on the root instead, so
     * looking up the root's binding yields this object.
     */
    init {
        root.tag = null
        setRootTag(root)
    }

    /**
     * Zero observable fields means no change can arrive; false says nothing was invalidated.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * False for every id: nothing is stored, and a caller learns the variable was not applied.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    /**
     * Nothing to write; the views keep whatever the screen's own code sets on them.
     */
    override fun executeBindings() {}

    /**
     * No dirty state to mark, so no rebind is requested.
     */
    override fun invalidateAll() {}

    /**
     * Always false, so executePendingBindings never calls executeBindings unless a subclass
     * overrides this.
     */
    override fun hasPendingBindings() = false
}

/**
 * Each class from here on names one layout's binding and adds nothing, except the promotions
 * filter and the date separator, which expose views.
 */
class FragmentArticleBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentBookingBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentBookingsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentCartBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentChainBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentChainsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentCitiesFilterBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentEstablishmentsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentFaqBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentInviteBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentOrderBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentOrdersBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentPreOrdersBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentPromotionsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentPurchasesBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentRanksBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentShopBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentTransactionsHistoryBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemBookingBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemCartBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemChainBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemFaqBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemOrderBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemOrderPromoBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemOrderReceiptBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemPreOrderBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemRankBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemShopBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemShopPreOrderDeliveryPriceBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemShopServiceBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemPromoOfferBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ProgressLayoutBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemHtmlVideoBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class AuthActivityBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class FragmentPromotionsFilterBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    @JvmField val orderByGroup: RadioGroup = root.findViewById(R.id.order_by_group)
    @JvmField val typeGroup: RadioGroup = root.findViewById(R.id.type_group)
}
class ItemAppendBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemCityBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemCouponBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
/**
 * The layout's root is itself the text view and is cast at construction; any other root type
 * throws ClassCastException.
 */
class ItemListSeparatorDateBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    @JvmField val dateView = root as TextView
}
class ItemNewsFeedHomeBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemPromotionBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
class ItemShopSelectorBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root)
