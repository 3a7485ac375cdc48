/*
 * Updates the promotions filter held by a fragment whenever a radio button in one of two groups is
 * checked. The listener's mode picks the group: 0 sets the sort order and 1 sets the promotion
 * type. Each branch reads the current filter through filterOf, copies it with just one field
 * replaced and assigns the copy back to the fragment's filter. Because only one field changes, a
 * choice in one group keeps the value already set by the other.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.widget.RadioGroup

import io.uployal.drofabeer.R

import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoType

/**
 * mode must be 0 or 1, and fragment must be a PromotionsFilterFragment, or the cast inside a
 * matching branch throws ClassCastException.
 */
class PromotionsFilterRadioListener(@JvmField val mode: Int, @JvmField val fragment: Any) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any mode other than 0 or 1 throws NullPointerException on every callback, whatever
        // button was checked.
        when (mode) {
            // Sort order group
            0 -> {
                // Ids not listed here, including -1 when the group's selection is cleared, leave
                // the filter unchanged.
                when (checkedId) {
                    R.id.percent_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(orderBy = PromoOrderBy.PERCENT_DESC)
                    }
                    R.id.active_date_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(orderBy = PromoOrderBy.ACTIVE_DATE)
                    }
                }
            }
            // Promotion type group
            1 -> {
                when (checkedId) {
                    R.id.all_types_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        // Sets type to null, which clears any type restriction while keeping the
                        // current orderBy.
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = null)
                    }
                    R.id.receipt_cash_back_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = PromoType.RECEIPT_CASH_BACK)
                    }
                    R.id.receipt_discount_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = PromoType.RECEIPT_DISCOUNT)
                    }
                    R.id.offer_cash_back_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = PromoType.OFFER_CASH_BACK)
                    }
                    R.id.offer_discount_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = PromoType.OFFER_DISCOUNT)
                    }
                    R.id.category_cashback_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = PromoType.CATEGORY_CASH_BACK)
                    }
                    R.id.category_discount_radio_button -> {
                        val f = fragment as PromotionsFilterFragment
                        f.filter = PromotionsFilterFragment.filterOf(f).copy(type = PromoType.CATEGORY_DISCOUNT)
                    }
                }
            }
            // Any other mode is unsupported
            else -> throw NullPointerException()
        }
    }
}
