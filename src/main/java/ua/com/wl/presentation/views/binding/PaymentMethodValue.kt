/*
 * Keeps a payment-method label in sync with the view model's shop and may pick a method
 * automatically. On each shop emission it gets the shop's possible payment methods and drops
 * ONLINE when any offer is checked. If exactly one method remains, it shows that method and sends
 * a PaymentMethodSelected event. Otherwise it shows the method already stored in the shop's
 * delivery info, or a prompt in the secondary caption colour. Offers are read once per shop
 * emission and are not observed, so changing only the offers does not refresh the label.
 */
package ua.com.wl.presentation.views.binding

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import app.presentation.ordering.OrderingEvent
import app.extensions.colorInt
import app.extensions.possiblePaymentMethods
import app.extensions.safeOffer
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment

internal fun OrderingFragment.setPaymentMethodValue(target: MaterialTextView) {
    // Observing with the fragment as lifecycle owner ties updates to the fragment's lifecycle.
    viewModel?.shop?.observe(this, Observer { shop ->
        if (shop == null) {
            return@Observer
        }

        val offers = viewModel?.offers?.value?.filter {
            it.isChecked == true
        }

        // Only the second component of the result, the list of methods, is used here.
        val (_, possiblePaymentMethods) = shop.possiblePaymentMethods(requireContext())
        var comboPaymentMethods = possiblePaymentMethods

        // With no checked offers, the list is left as is. For example, [CASH, ONLINE] with one
        // checked offer becomes [CASH], which is then selected automatically.
        if (offers.isNullOrEmpty().not()) {
            comboPaymentMethods = comboPaymentMethods.filter { paymentMethod ->
                paymentMethod.method != PreOrderPaymentMethod.ONLINE
            }
        }

        // Exactly one method means the choice is forced, while zero or several methods fall
        // through to showing the stored choice.
        if (comboPaymentMethods.size == 1) {
            val paymentMethod = comboPaymentMethods[0]

            // The else branch covers ONLINE, which can still be the only method when no offer is
            // checked.
            val (string, color) = when (paymentMethod.method) {
                PreOrderPaymentMethod.CASH -> Pair(
                    target.context?.getString(R.string.ordering_text_payment_method_cash),
                    target.context?.colorInt(R.color.colorTextCaptionPrimary)
                )
                PreOrderPaymentMethod.CARD -> Pair(
                    target.context?.getString(R.string.ordering_text_payment_method_card),
                    target.context?.colorInt(R.color.colorTextCaptionPrimary)
                )
                else -> Pair(
                    target.context?.getString(R.string.ordering_text_payment_method_online),
                    target.context?.colorInt(R.color.colorTextCaptionPrimary)
                )
            }

            val spannable = SpannableString(string).apply {
                // The span runs from 0 to length, so the colour covers the whole label.
                setSpan(color?.let { ForegroundColorSpan(it) }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            target.text = spannable

            // The event is sent on every shop emission that leaves one method, so the same
            // selection can be re-sent.
            viewModel?.events?.safeOffer(
                OrderingEvent.PaymentMethodSelected(
                    comboPaymentMethods[0].method
                )
            )
        } else {
            // Any value other than the three known methods, including null, shows the selection
            // prompt instead of a method.
            val (string, color) = when (shop.deliveryDate?.paymentMethod) {
                PreOrderPaymentMethod.CASH -> Pair(
                    target.context?.getString(R.string.ordering_text_payment_method_cash),
                    target.context?.colorInt(R.color.colorTextCaptionPrimary)
                )
                PreOrderPaymentMethod.CARD -> Pair(
                    target.context?.getString(R.string.ordering_text_payment_method_card),
                    target.context?.colorInt(R.color.colorTextCaptionPrimary)
                )
                PreOrderPaymentMethod.ONLINE -> Pair(
                    target.context?.getString(R.string.ordering_text_payment_method_online),
                    target.context?.colorInt(R.color.colorTextCaptionPrimary)
                )
                else -> Pair(
                    target.context?.getString(R.string.ordering_tip_select_payment_method),
                    target.context?.colorInt(R.color.colorTextCaptionSecondary)
                )
            }

            val spannable = SpannableString(string).apply {
                setSpan(color?.let { ForegroundColorSpan(it) }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            target.text = spannable
        }
    })
}
