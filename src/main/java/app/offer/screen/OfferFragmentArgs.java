/*
 * Navigation arguments for the offer screen: a required offer id plus a shop id and two flags read
 * from a Bundle. Value equality makes equal argument sets compare and hash alike.
 */
package app.offer.screen;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class OfferFragmentArgs implements NavArgs {
    public final boolean isCartEnabled;

    public final boolean isPreOrderAllowed;

    public final int offerId;

    public final int shopId;

    public OfferFragmentArgs(int offerId, int shopId, boolean isCartEnabled, boolean isPreOrderAllowed) {
        this.offerId = offerId;
        this.shopId = shopId;
        this.isCartEnabled = isCartEnabled;
        this.isPreOrderAllowed = isPreOrderAllowed;
    }

    /**
     * offer_id is required, and a bundle without it throws IllegalArgumentException. The other
     * keys default to 0 and false and are read only after offer_id is found. For example, a bundle
     * holding only offer_id 7 gives shopId 0 and both flags false.
     */
    public static final OfferFragmentArgs fromBundle(Bundle bundle) {
        int offerId = 0, shopId = 0;
        boolean isCartEnabled = false, isPreOrderAllowed = false;
        bundle.setClassLoader(OfferFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("offer_id")) {
            offerId = bundle.getInt("offer_id");
            if (bundle.containsKey("shop_id")) {
                shopId = bundle.getInt("shop_id");
            }
            if (bundle.containsKey("is_cart_enabled")) {
                isCartEnabled = bundle.getBoolean("is_cart_enabled");
            }
            if (bundle.containsKey("is_pre_order_allowed")) {
                isPreOrderAllowed = bundle.getBoolean("is_pre_order_allowed");
            }
            return new OfferFragmentArgs(offerId, shopId, isCartEnabled, isPreOrderAllowed);
        }
        throw new IllegalArgumentException("Required argument \"offer_id\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof OfferFragmentArgs && this.offerId == ((OfferFragmentArgs) obj).offerId && this.shopId == ((OfferFragmentArgs) obj).shopId && this.isCartEnabled == ((OfferFragmentArgs) obj).isCartEnabled && this.isPreOrderAllowed == ((OfferFragmentArgs) obj).isPreOrderAllowed;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31, wrapping on int overflow. For example, offerId
        // 5, shopId 2, cart on and pre-order off give ((5*31+2)*31+1)*31+0 = 150908.
        int result = ((this.offerId * 31) + this.shopId) * 31;
        result = (result + (this.isCartEnabled ? 1 : 0)) * 31;
        return result + (this.isPreOrderAllowed ? 1 : 0);
    }

    public String toString() {
        StringBuilder w = new StringBuilder("OfferFragmentArgs(offerId=");
        w.append(this.offerId);
        w.append(", shopId=");
        w.append(this.shopId);
        w.append(", isCartEnabled=");
        w.append(this.isCartEnabled);
        w.append(", isPreOrderAllowed=");
        w.append(this.isPreOrderAllowed);
        w.append(")");
        return w.toString();
    }
}
