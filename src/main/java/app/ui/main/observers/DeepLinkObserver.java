/*
 * Routes an incoming payload, described by type, category and extras, to the matching destination
 * once a NavController value arrives. Extras are passed only to destinations that show one
 * specific item. The observer fires once: the finally block removes the lifecycle owner's
 * observers from eventLiveData on every path, including a throw from navigation. Only a type that
 * matches no case leads to the category check, where a block or unblock category pops back to the
 * start destination.
 */
package app.ui.main.observers;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import io.uployal.drofabeer.R;

import kotlin.collections.CollectionsKt;

import app.extensions.CoreExtensionsKt;

public final class DeepLinkObserver implements Observer<NavController> {

    public final String type;
    public final String category;
    public final Bundle extras;
    public final LiveData<NavController> eventLiveData;
    public final LifecycleOwner lifecycleOwner;

    public DeepLinkObserver(String type, String category, Bundle extras,
            LiveData<NavController> eventLiveData, LifecycleOwner lifecycleOwner) {
        this.type = type;
        this.category = category;
        this.extras = extras;
        this.eventLiveData = eventLiveData;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onChanged(NavController t) {
        try {
            // A null type goes straight to the category check.
            if (type != null) {
                switch (type) {
                    case "new_order":
                        // Each case hands navigateDirected a list of destination ids. The two-id
                        // lists pair a list destination with its item destination, as coupons with
                        // coupon.
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.order),
                                extras);
                        return;
                    case "show_shop":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.action_global_establishments, R.id.shop),
                                extras);
                        return;
                    case "bonuses_reward":
                    case "cash_back":
                    case "shop_reward":
                        // These destinations take no extras.

                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.transactionsHistory),
                                 null);
                        return;
                    case "show_coupon":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.coupons, R.id.coupon),
                                extras);
                        return;
                    case "show_promotion":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.promotions, R.id.promotion),
                                extras);
                        return;
                    case "rank_reached":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.ranks),
                                 null);
                        return;
                    case "show_news_item":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.newsFeed, R.id.article),
                                extras);
                        return;
                    case "show_qr_code":
                        // show_qr_code leads to the same transactions history as the reward types,
                        // also without extras.
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.transactionsHistory),
                                 null);
                        return;
                    case "show_notification":
                        // A show_notification with any other category returns without navigating,
                        // and the return also skips the category switch below.
                        if ("NOTIFICATIONS_CATEGORY".equals(category)) {
                            CoreExtensionsKt.navigateDirected(t,
                                    CollectionsKt.listOf(R.id.notificationsHistory),
                                     null);
                        }
                        return;
                    case "show_table_reservation":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.bookings, R.id.booking),
                                extras);
                        return;
                    case "show_offer":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.offer),
                                extras);
                        return;
                    case "show_pre_order":
                        CoreExtensionsKt.navigateDirected(t,
                                CollectionsKt.listOf(R.id.preOrder),
                                extras);
                        return;
                    default:
                        break;
                }
            }
            // Only reached when the type is absent or not handled above
            if (category != null) {
                switch (category) {
                    case "YOU_BLOCKED":
                        // Both block states pop to start with the same false argument, and any
                        // other category does nothing.
                        CoreExtensionsKt.popToStart(t, false);

                        break;
                    case "YOU_UNBLOCKED":
                        CoreExtensionsKt.popToStart(t, false);

                        break;
                    default:
                        break;
                }
            }
        } finally {
            // Runs after returns and exceptions alike, so each registration handles at most one
            // controller value. It also removes any other observers this owner has on
            // eventLiveData.
            eventLiveData.removeObservers(lifecycleOwner);
        }
    }
}
