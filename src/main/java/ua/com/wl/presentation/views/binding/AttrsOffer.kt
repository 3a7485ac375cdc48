/*
 * Binds offer data to text views: setOfferCount writes a formatted weight for weighted offers and
 * the whole-number quantity otherwise, and setOfferLabel picks one chip (promotion discount,
 * promotion cashback or novelty) with its background, then shows or hides the view. The chip comes
 * from crossing the offer's own promotion type with the requested type: a promotion chip needs the
 * two to agree, while a requested NO_PROMOTION, or an offer without a promotion, falls back to the
 * novelty rule.
 */
package ua.com.wl.presentation.views.binding

import android.view.View
import app.data.models.offers.Offer
import app.extensions.hide
import app.extensions.show
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType

object AttrsOffer {

    @JvmStatic
    fun setOfferCount(
        view: MaterialTextView,
        offer: Offer?
    ) {
        // A null offer leaves whatever text the view already holds.
        if (offer == null) return

        val context = view.context

        // Weighted offers show their weight, the rest show the plain value
        val countText = if (offer.isWeighted == true) {
            // Only a step exactly equal to 0.05f gets the two-decimal format; any other step, such
            // as 0.1f, uses the plain weight format.
            if (offer.weightStep == 0.05f) {
                context.getString(R.string.format_double_offer_weight_two_decimals, offer.weight)
            } else {
                context.getString(R.string.format_double_offer_weight, offer.weight)
            }
        } else {
            // A quantity of 3.0 shows as 3; toInt drops any fractional part rather than rounding.
            offer.quantity.toInt().toString()

        }

        view.text = countText
    }

    @JvmStatic
    fun setOfferLabel(
        view: MaterialTextView,
        offer: Offer?,
        type: PromotionOverallType?,
        displayNovelty: Boolean?
    ) {
        if (offer == null) {
            view.hide()
            return
        }

        // These lambdas only set text and background; each caller decides visibility afterwards.
        val showNoveltyLabel = {
            view.text = view.context.getString(R.string.offer_tip_novelty)
            view.setBackgroundResource(R.drawable.background_text_view_chip_novelty)
        }

        // Badge text may be null and is handed to the format string unchanged; the cashback label
        // below does the same.
        val showPromoDiscountLabel = {
            val discountBadge = offer.promotionInfo?.discountBadge?.text

            view.text = view.context
                .getString(R.string.offer_tip_promo_discount, discountBadge)
            view.setBackgroundResource(R.drawable.background_text_view_chip_promo_discount)
        }

        val showPromoCashbackLabel = {
            val cashbackBadge = offer.promotionInfo?.cashbackBadge?.text

            view.text = view.context
                .getString(R.string.offer_tip_promo_cashback, cashbackBadge)
            view.setBackgroundResource(R.drawable.background_text_view_chip_promo_cash_back)
        }

        // Applies the novelty label and reports true only when displayNovelty and offer.isNovelty
        // are both true; null counts as false.
        val showNoveltyBadge = {
            if (displayNovelty == true && offer.isNovelty == true) {
                showNoveltyLabel()
                true
            } else {
                false
            }
        }

        if (offer.hasPromotion()) {
            // If promotionInfo or its overall type is null, the method returns without touching
            // visibility.
            when (offer.promotionInfo?.overallType() ?: return) {
                PromotionOverallType.DISCOUNT_AND_CASH_BACK -> {
                    // For an offer with both promotions, the requested type picks which chip to
                    // show; null or any other type hides the view.
                    when (type) {
                        PromotionOverallType.DISCOUNT -> {
                            showPromoDiscountLabel()
                            view.show()
                        }
                        PromotionOverallType.CASH_BACK -> {
                            showPromoCashbackLabel()
                            view.show()
                        }
                        PromotionOverallType.NO_PROMOTION -> {
                            view.visibility = if (showNoveltyBadge()) View.VISIBLE else View.GONE
                        }
                        else -> view.hide()
                    }
                }
                PromotionOverallType.DISCOUNT -> {
                    // A discount-only offer shows a chip only when DISCOUNT is requested; a
                    // requested CASH_BACK hides it.
                    when (type) {
                        PromotionOverallType.DISCOUNT -> {
                            showPromoDiscountLabel()
                            view.show()
                        }
                        PromotionOverallType.NO_PROMOTION -> {
                            view.visibility = if (showNoveltyBadge()) View.VISIBLE else View.GONE
                        }
                        else -> view.hide()
                    }
                }
                PromotionOverallType.CASH_BACK -> {
                    // Mirror of the discount case: only a requested CASH_BACK shows the cashback
                    // chip.
                    when (type) {
                        PromotionOverallType.CASH_BACK -> {
                            showPromoCashbackLabel()
                            view.show()
                        }
                        PromotionOverallType.NO_PROMOTION -> {
                            view.visibility = if (showNoveltyBadge()) View.VISIBLE else View.GONE
                        }
                        else -> view.hide()
                    }
                }
                PromotionOverallType.NO_PROMOTION -> {
                    view.visibility = if (showNoveltyBadge()) View.VISIBLE else View.GONE
                }
            }

            // Returning here keeps the novelty fallback below from overriding the visibility just
            // chosen.
            return
        }

        view.visibility = if (showNoveltyBadge()) View.VISIBLE else View.GONE
    }
}
