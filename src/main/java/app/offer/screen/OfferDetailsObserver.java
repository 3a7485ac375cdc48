/*
 * Renders a loaded offer into the offer screen. It loads the offer image, hands the parsed HTML
 * description to the info adapter, sets a permissions tip from the offer's stats, and collects
 * promotion badges to submit. A null offer leaves the screen unchanged. Each view step re-reads
 * the fragment's binding and is skipped when the binding or its target view is null. The tip and
 * badge steps run only when stats is present.
 */
package app.offer.screen;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import app.loyalty.core.utils.ImageExtensionsKt;

import io.uployal.drofabeer.R;

import java.util.ArrayList;


import org.jsoup.select.Elements;

import app.extensions.CoreExtensionsKt;
import app.data.models.offers.Offer;
import app.loyalty.core.data.models.offers.remote.dto.details.OfferStats;
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge;
import app.mapping.MappingExtensionsKt;
import app.ui.binding.FragmentOfferBinding;

import ua.com.wl.presentation.screens.offer.ImageCallback;

import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offer.OfferPromosSubmitterKt;
import ua.com.wl.utils.ScaleType;

public final class OfferDetailsObserver implements Observer {
    public final OfferFragment fragment;

    public OfferDetailsObserver(OfferFragment offerFragment) {
        this.fragment = offerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Offer offer = (Offer) value;
        if (offer != null) {
            FragmentOfferBinding offerBinding = (FragmentOfferBinding) this.fragment.binding;
            if (offerBinding != null) {
                AppCompatImageView appCompatImageView = offerBinding.imageView;
                if (appCompatImageView != null) {
                    // ImageCallback receives the same image view that the load targets, so the
                    // load result is handled against that view.
                    ImageExtensionsKt.loadImageWithListener(appCompatImageView, offer.imageUrl, null, null, null, ScaleType.CENTER_CROP, null, new ImageCallback(appCompatImageView));
                }
            }
            // The elements are passed on only when parsing returns non-null; otherwise the info
            // adapter keeps its current content.
            Elements elements = MappingExtensionsKt.parseHtmlBody(offer.description);
            if (elements != null) {
                this.fragment.infoAdapter.setElements(elements);
            }
            OfferStats offerStats = offer.stats;
            if (offerStats != null) {
                Boolean preOrderAllowed = offerStats.preOrderAllowed;
                Boolean deliveryAllowed = offerStats.deliveryAllowed;
                // Boolean.FALSE.equals treats null as not false, so an unknown preOrderAllowed
                // falls through to the delivery check. Pre-order takes priority: when both flags
                // are false, only the pre-order-disabled text with the warning icon is shown.
                if (Boolean.FALSE.equals(preOrderAllowed)) {
                    FragmentOfferBinding textBinding = (FragmentOfferBinding) this.fragment.binding;
                    if (textBinding != null) {
                        TextView textView = textBinding.permissionsTipView;
                        if (textView != null) {
                            textView.setText(this.fragment.getString(R.string.offer_tip_permissions_pre_order_disabled));
                        }
                    }
                    FragmentOfferBinding iconBinding = (FragmentOfferBinding) this.fragment.binding;
                    if (iconBinding != null) {
                        MaterialTextView materialTextView = iconBinding.permissionsTipView;
                        if (materialTextView != null) {
                            Context context = this.fragment.requireContext();
                            CoreExtensionsKt.drawableStart(materialTextView, CoreExtensionsKt.findDrawable(context, R.drawable.ic_warning_dark));
                        }
                    }
                } else {
                    // Reached when pre-order is allowed or unknown. A false deliveryAllowed shows
                    // the takeaway-only tip with the takeaway icon.
                    if (Boolean.FALSE.equals(deliveryAllowed)) {
                        FragmentOfferBinding textBinding = (FragmentOfferBinding) this.fragment.binding;
                        if (textBinding != null) {
                            TextView textView = textBinding.permissionsTipView;
                            if (textView != null) {
                                textView.setText(this.fragment.getString(R.string.offer_tip_permissions_only_takeaway_allowed));
                            }
                        }
                        FragmentOfferBinding iconBinding = (FragmentOfferBinding) this.fragment.binding;
                        if (iconBinding != null) {
                            MaterialTextView materialTextView = iconBinding.permissionsTipView;
                            if (materialTextView != null) {
                                Context context = this.fragment.requireContext();
                                CoreExtensionsKt.drawableStart(materialTextView, CoreExtensionsKt.findDrawable(context, R.drawable.ic_takeaway));
                            }
                        }
                    } else {
                        // Reached when neither flag is false, including when both are null. The
                        // text and the start drawable are both cleared, so a tip from an earlier
                        // offer does not linger.
                        FragmentOfferBinding textBinding = (FragmentOfferBinding) this.fragment.binding;
                        if (textBinding != null) {
                            TextView textView = textBinding.permissionsTipView;
                            if (textView != null) {
                                textView.setText(null);
                            }
                        }
                        FragmentOfferBinding iconBinding = (FragmentOfferBinding) this.fragment.binding;
                        if (iconBinding != null) {
                            MaterialTextView materialTextView = iconBinding.permissionsTipView;
                            if (materialTextView != null) {
                                CoreExtensionsKt.drawableStart(materialTextView, null);
                            }
                        }
                    }
                }
                // Badges are gathered only for offers with a promotion, and only inside the stats
                // check, so an offer without stats submits no badges.
                if (offer.hasPromotion()) {
                    ArrayList badges = new ArrayList();
                    // The discount badge is added before the cashback badge, so the submitted list
                    // keeps that order. The cashback badge is gated by hasPromo.
                    if (offer.hasDiscount()) {
                        OfferBadge discountBadge = offer.promotionInfo.discountBadge;
                        badges.add(discountBadge);
                    }
                    if (offer.hasPromo()) {
                        OfferBadge cashbackBadge = offer.promotionInfo.cashbackBadge;
                        badges.add(cashbackBadge);
                    }
                    // Nothing is submitted when the list is empty. This happens when hasPromotion
                    // is true but neither hasDiscount nor hasPromo is.
                    if (!badges.isEmpty()) {
                        OfferPromosSubmitterKt.launchSubmitPromos(this, badges);

                    }
                }
            }
        }
    }
}
