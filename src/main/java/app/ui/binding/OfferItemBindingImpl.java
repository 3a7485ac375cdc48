/*
 * Binds an Offer and an item view holder to one offer card in a list. setVariable stores either
 * value and sets its dirty bit, a change to the holder's checked LiveData arrives through
 * onFieldChange, and each path schedules a rebind. executeBindings clears the dirty bits under the
 * lock, then in three passes derives offer-driven texts and visibilities, checked-driven
 * background and clickability, and the badge and thumbnail visibilities that need both, applying
 * each group only when its mask matches.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.loyalty.core.data.models.offers.remote.dto.details.OfferStats;
import app.data.models.offers.Offer;
import app.presentation.adapters.TextBindingAdapters;
import io.uployal.drofabeer.R;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType;
import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.views.binding.AttrsOffer;

public class OfferItemBindingImpl extends OfferItemBindingBase  {

    /**
     * Only thumb_image_view is resolved by id, into slot 15 of the sixteen slots mapBindings
     * fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumb_image_view, 15);
    }
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView currencyText;
    public final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;
    public final com.google.android.material.textview.MaterialTextView discountText;
    public final com.google.android.material.textview.MaterialTextView cashbackText;
    public final androidx.appcompat.widget.AppCompatImageView thumbImage;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public final com.google.android.material.textview.MaterialTextView percentText;
    public final android.widget.FrameLayout counterLayout;
    public final com.google.android.material.textview.MaterialTextView counterText;
    // 0x1: view holder's checked LiveData, 0x2: offer, 0x4: view holder, 0x8: invalidate all
    public long dirtyFlags = -1L;

    public OfferItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private OfferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            );
        this.cardView.setTag(null);
        this.decTextView.setTag(null);
        this.incTextView.setTag(null);
        this.titleText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.titleText.setTag(null);
        this.currencyText = (com.google.android.material.textview.MaterialTextView) bindings[10];
        this.currencyText.setTag(null);
        this.badgeLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.badgeLayout.setTag(null);
        this.discountText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.discountText.setTag(null);
        this.cashbackText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.cashbackText.setTag(null);
        this.thumbImage = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.thumbImage.setTag(null);
        this.subtitleText = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.percentText = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.percentText.setTag(null);
        this.counterLayout = (android.widget.FrameLayout) bindings[7];
        this.counterLayout.setTag(null);
        this.counterText = (com.google.android.material.textview.MaterialTextView) bindings[9];
        this.counterText.setTag(null);
        this.countText.setTag(null);
        this.priceLayout.setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets the binding be looked up
        // again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; since 0x8 falls inside every mask executeBindings tests
                // (0xa, 0xd and 0xf), one full pass follows whatever bits it replaced.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the offer and 3 the view holder; a value of another type fails the cast
        // with ClassCastException, and an unknown id returns false so the caller can tell the
        // variable was not taken.
        if (4 == variableId) {
            this.offer = (Offer) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else if (3 == variableId) {
            this.viewHolder = (OffersAdapter.OfferItemViewHolder) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the checked LiveData registered in executeBindings, is observed, and
        // fieldId 0 signals a change of its whole value; returning true with bit 0x1 set lets
        // ViewDataBinding request the rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a setter that runs during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Offer offer = this.offer;
        OffersAdapter.OfferItemViewHolder viewHolder = this.viewHolder;
        // Mask 0xa is offer or invalidate-all; later masks 0xd (checked, holder or invalidate-all)
        // and 0xf (any input) select the other passes. Bits from 0x10 upward are set only inside
        // this method to record which branch each condition took, and only 0x800 and 0x8000 are
        // read back.
        long offerDirty = dirtyFlags & 0xaL;
        String offerPercent;
        OfferStats offerStatistic;
        int percentTextVisibility;
        int counterLayoutVisibility;
        boolean iconNotHidden;
        int counterTextVisibility;
        String currencyTextValue;
        String offerSubtitle;
        int discountContainerVisibility;
        String counterTextValue;
        float offerCount;
        if (offerDirty != 0L) {
            String offerPrice;
            boolean offerHasSecondaryPrice;
            Boolean offerFeatured;
            String offerSecondaryPrice;
            // A null offer leaves texts null, quantity 0 and flags false, so the card is bound as
            // if the offer had no price, percent or statistics.
            if (offer != null) {
                offerPrice = offer.priceText;
                offerHasSecondaryPrice = offer.hasSecondaryPrice();
                offerPercent = offer.percent;
                offerFeatured = offer.featured;
                offerStatistic = offer.stats;
                offerSubtitle = offer.subtitle;
                offerCount = offer.quantity;
                offerSecondaryPrice = offer.discountPriceText;
            } else {
                offerSubtitle = null;
                offerCount = 0;
                offerPrice = null;
                offerHasSecondaryPrice = false;
                offerFeatured = null;
                offerStatistic = null;
                offerPercent = null;
                offerSecondaryPrice = null;
            }
            if (offerDirty != 0L) {
                dirtyFlags |= offerHasSecondaryPrice ? 0x200000L : 0x100000L;
            }
            // Both the primary and the secondary price are formatted through the same
            // R.string.format_string_currency resource, read from each target view's resources.
            currencyTextValue = currencyText.getResources().getString(R.string.format_string_currency, offerPrice);
            counterTextVisibility = offerHasSecondaryPrice ? View.VISIBLE : View.GONE;
            boolean percentEmpty = TextUtils.isEmpty(offerPercent);
            boolean featured = ViewDataBinding.safeUnbox(offerFeatured);
            // quantity is a float compared with 0 exactly: 0.0 makes priceLayout VISIBLE at the
            // end of binding, while 2.0 or 0.5 makes it GONE.
            boolean countIsZero = offerCount == 0;
            counterTextValue = counterText.getResources().getString(R.string.format_string_currency, offerSecondaryPrice);
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= countIsZero ? 0x20L : 0x10L;
            }
            // A missing stats object or a null iconHidden both unbox to false, so the icon counts
            // as not hidden.
            Boolean statisticIconHidden = offerStatistic != null ? offerStatistic.iconHidden : null;
            boolean hasPercent = !percentEmpty;
            boolean notFeatured = !featured;
            discountContainerVisibility = countIsZero ? View.VISIBLE : View.GONE;
            boolean iconHidden = ViewDataBinding.safeUnbox(statisticIconHidden);
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= hasPercent ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= notFeatured ? 0x80L : 0x40L;
            }
            // INVISIBLE rather than GONE keeps percentText and counterLayout taking their space
            // when hidden; counterLayout shows when featured is false or null.
            percentTextVisibility = hasPercent ? View.VISIBLE : View.INVISIBLE;
            counterLayoutVisibility = notFeatured ? View.VISIBLE : View.INVISIBLE;
            iconNotHidden = !iconHidden;
            if ((dirtyFlags & 0xaL) != 0L) {
                if (iconNotHidden) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            counterTextValue = null;
            offerSubtitle = null;
            offerCount = 0;
            currencyTextValue = null;
            counterTextVisibility = 0;
            iconNotHidden = false;
            percentTextVisibility = 0;
            offerStatistic = null;
            counterLayoutVisibility = 0;
            discountContainerVisibility = 0;
            offerPercent = null;
        }

        boolean viewHolderChecked;
        Drawable discountContainerBackground;
        boolean discountContainerClickable;
        // The checked pass runs on any dirty bit and re-registers slot 0 each time, so replacing
        // the view holder moves observation to the new holder's checked LiveData and a null holder
        // drops it.
        if ((dirtyFlags & 0xfL) != 0) {
                LiveData<Boolean> viewHolderCheckedLiveData = null;
                if (viewHolder != null) {
                    viewHolderCheckedLiveData = viewHolder.checked;
                }
                updateLiveDataRegistration(0, viewHolderCheckedLiveData);
                // A null holder, a null LiveData or a LiveData holding null all count as
                // unchecked.
                viewHolderChecked = ViewDataBinding.safeUnbox(viewHolderCheckedLiveData != null ? viewHolderCheckedLiveData.getValue() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewHolderChecked) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewHolderChecked) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        // Mask 0xd leaves out the offer bit, so a new offer alone does not touch the background or
        // clickability; checked gives the background_view_counter drawable and clickable,
        // focusable views, unchecked gives no background and neither.
        if((dirtyFlags & 0xdL) != 0) {
            if(viewHolderChecked) {
                    discountContainerBackground = AppCompatResources.getDrawable(priceLayout.getContext(), R.drawable.background_view_counter);
            }
            else {
                    discountContainerBackground = null;
            }
            discountContainerClickable = viewHolderChecked;
        } else {
            discountContainerBackground = null;
            discountContainerClickable = false;
        }
        } else {
            viewHolderChecked = false;
            discountContainerBackground = null;
            discountContainerClickable = false;
        }

        boolean offerCountNotZero;
        // Bit 0x800 is set only when checked is true, so the quantity is read only then, and it is
        // reloaded from the offer because the offer pass is skipped, leaving offerCount at 0, when
        // only checked changed.
        if ((dirtyFlags & 0x800L) != 0) {
            if (offer != null) {
                offerCount = offer.quantity;
            }
            offerCountNotZero = offerCount != 0;
        } else {
            offerCountNotZero = false;
        }
        boolean statisticShowIcon;
        if ((dirtyFlags & 0x8000L) != 0) {
            statisticShowIcon = ViewDataBinding.safeUnbox(offerStatistic != null ? offerStatistic.showIcon : null);
        } else {
            statisticShowIcon = false;
        }
        long checkedDirty = dirtyFlags & 0xfL;
        int badgeLayoutVisibility;
        // The badge shows only when the holder is checked and quantity is not 0: checked with
        // quantity 3 gives VISIBLE, unchecked gives GONE whatever the quantity.
        if (checkedDirty != 0L) {
            if (!viewHolderChecked) {
                offerCountNotZero = false;
            }
            if (checkedDirty != 0L) {
                dirtyFlags |= offerCountNotZero ? 0x20000L : 0x10000L;
            }
            badgeLayoutVisibility = offerCountNotZero ? View.VISIBLE : View.GONE;
        } else {
            badgeLayoutVisibility = 0;
        }
        long offerDirtyAfterChecks = dirtyFlags & 0xaL;
        int thumbImageVisibility;
        // The thumbnail shows only when iconHidden is false and showIcon is true; a null stats
        // object gives GONE.
        if (offerDirtyAfterChecks != 0L) {
            if (!iconNotHidden) {
                statisticShowIcon = false;
            }
            if (offerDirtyAfterChecks != 0L) {
                dirtyFlags |= statisticShowIcon ? 0x80000L : 0x40000L;
            }
            thumbImageVisibility = statisticShowIcon ? View.VISIBLE : View.GONE;
        } else {
            thumbImageVisibility = 0;
        }

        // decTextView, incTextView and priceLayout share one clickable and focusable state, so
        // none of them takes input while unchecked.
        if ((dirtyFlags & 0xdL) != 0) {
            this.decTextView.setClickable(discountContainerClickable);
            this.decTextView.setFocusable(discountContainerClickable);
            this.incTextView.setClickable(discountContainerClickable);
            this.incTextView.setFocusable(discountContainerClickable);
            this.priceLayout.setClickable(discountContainerClickable);
            this.priceLayout.setFocusable(discountContainerClickable);
            this.priceLayout.setBackground(discountContainerBackground);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // titleText, discountText and cashbackText are each passed the whole offer with a
            // different PromotionOverallType, and only titleText gets Boolean.TRUE.
            AttrsOffer.setOfferLabel(this.titleText, offer, PromotionOverallType.NO_PROMOTION, Boolean.TRUE);
            TextViewBindingAdapter.setText(this.currencyText, currencyTextValue);
            AttrsOffer.setOfferLabel(this.discountText, offer, PromotionOverallType.DISCOUNT, Boolean.FALSE);
            AttrsOffer.setOfferLabel(this.cashbackText, offer, PromotionOverallType.CASH_BACK, Boolean.FALSE);
            this.thumbImage.setVisibility(thumbImageVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, offerSubtitle);
            TextViewBindingAdapter.setText(this.percentText, offerPercent);
            this.percentText.setVisibility(percentTextVisibility);
            this.counterLayout.setVisibility(counterLayoutVisibility);
            this.counterText.setVisibility(counterTextVisibility);
            TextViewBindingAdapter.setText(this.counterText, counterTextValue);
            AttrsOffer.setOfferCount(this.countText, offer);

            // priceLayout's visibility comes from the offer pass while its background and
            // clickability come from the checked pass, so each can change without the other.
            this.priceLayout.setVisibility(discountContainerVisibility);
        }
        // Uses the widest mask because the badge depends on both the checked state and the offer
        // quantity.
        if ((dirtyFlags & 0xfL) != 0) {
            this.badgeLayout.setVisibility(badgeLayoutVisibility);
        }
    }
}
