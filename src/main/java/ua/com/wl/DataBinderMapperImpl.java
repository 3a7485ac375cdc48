/*
 * Turns a layout resource id and its inflated, tagged root view into the matching typed binding
 * object, and answers the reverse and helper lookups the binding runtime asks a mapper for. A
 * static SparseIntArray first maps each layout id to a dense index from 1 to 96, and a switch on
 * that index checks the root view's tag before building the binding class for that layout. A
 * nested HashMap maps the same tag strings back to layout ids, and a lazily loaded SparseArray
 * turns binding variable ids into names. The three tables share one set of layouts, so adding or
 * removing a layout means editing the index table, the switch and the tag map together. Another
 * method hands back the two further mappers whose layouts this one does not cover.
 */
package ua.com.wl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.uployal.drofabeer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.common.binding.AuthActivityBinding;
import app.ui.binding.OfferItemBindingImpl;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.common.binding.DialogViewReferralBinding;
import app.ui.common.binding.FragmentArticleBinding;
import app.ui.binding.AuthenticationFragmentBindingImpl;
import app.ui.common.binding.FragmentBookBinding;
import app.ui.common.binding.FragmentBookedBinding;
import app.ui.common.binding.FragmentBookingBinding;
import app.ui.common.binding.FragmentBookingsBinding;
import app.ui.binding.CardFragmentBinding;
import app.ui.common.binding.FragmentCartBinding;
import app.ui.common.binding.FragmentChainBinding;
import app.ui.common.binding.FragmentChainsBinding;
import app.ui.common.binding.FragmentCitiesFilterBinding;
import app.ui.common.binding.FragmentCouponBinding;
import app.ui.common.binding.FragmentCouponsBinding;
import app.ui.common.binding.FragmentEstablishmentsBinding;
import app.ui.common.binding.FragmentFaqBinding;
import app.ui.binding.FeedbackFragmentBindingImpl;
import app.ui.binding.HomeFragmentBinding;
import app.ui.common.binding.FragmentInviteBinding;
import app.ui.binding.MapFragmentBinding;
import app.ui.binding.NewsFeedFragmentBinding;
import app.ui.binding.FragmentNotificationsHistoryBinding;
import app.ui.binding.NoveltyOffersBinding;
import app.ui.binding.OfferFragmentBindingImpl;
import app.ui.common.binding.FragmentOrderBinding;
import app.ui.common.binding.FragmentOrderRateBinding;
import app.ui.binding.OrderingFragmentBinding;
import app.ui.common.binding.FragmentOrdersBinding;
import app.ui.binding.FragmentOtherBinding;
import app.ui.binding.PersonalInfoFragmentBindingImpl;
import app.ui.binding.PreOrderFragmentBinding;
import app.ui.common.binding.FragmentPreOrdersBinding;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.PromotionBinding;
import app.ui.common.binding.FragmentPromotionsBinding;
import app.ui.common.binding.FragmentPromotionsFilterBinding;
import app.ui.common.binding.FragmentPurchasesBinding;
import app.ui.common.binding.FragmentRanksBinding;
import app.ui.common.binding.FragmentRubricOffersBinding;
import app.ui.binding.RubricsBinding;
import app.ui.binding.FragmentSearchOffersBinding;
import app.ui.common.binding.FragmentShopBinding;
import app.ui.binding.ShopSelectorFragmentBindingImpl;
import app.ui.binding.ShopsFragmentBinding;
import app.ui.binding.FragmentSignInBinding;
import app.ui.binding.SignUpFragmentBinding;
import app.ui.binding.SplashBinding;
import app.ui.common.binding.FragmentTransactionsHistoryBinding;
import app.ui.common.binding.ItemAppendBinding;
import app.ui.common.binding.ItemBookingBinding;
import app.ui.common.binding.ItemCartBinding;
import app.ui.common.binding.ItemChainBinding;
import app.ui.common.binding.ItemCityBinding;
import app.ui.common.binding.ItemCouponBinding;
import app.ui.common.binding.ItemFaqBinding;
import app.ui.common.binding.ItemHtmlImageBinding;
import app.ui.binding.HtmlItemBinding;
import app.ui.common.binding.ItemHtmlVideoBinding;
import app.ui.binding.LogoBinding;
import app.ui.common.binding.ItemListSeparatorDateBinding;
import app.ui.binding.ItemNewsFeedBinding;
import app.ui.common.binding.ItemNewsFeedHomeBinding;
import app.ui.binding.NotificationHistoryItemBinding;
import app.ui.common.binding.ItemOfferPromoBinding;
import app.ui.common.binding.ItemOrderBinding;
import app.ui.common.binding.ItemOrderPromoBinding;
import app.ui.common.binding.ItemOrderReceiptBinding;
import app.ui.common.binding.ItemPreOrderBinding;
import app.ui.common.binding.ItemPreOrderReceiptBinding;
import app.ui.common.binding.ItemPromoOfferBinding;
import app.ui.common.binding.ItemPromotionBinding;
import app.ui.common.binding.ItemRankBinding;
import app.ui.common.binding.ItemShopBinding;
import app.ui.common.binding.ItemShopPreOrderDeliveryPriceBinding;
import app.ui.common.binding.ItemShopSelectorBinding;
import app.ui.common.binding.ItemShopServiceBinding;
import app.ui.binding.TransactionItemBinding;
import app.ui.common.binding.LayoutStubEmptyBookingsBinding;
import app.ui.common.binding.LayoutStubEmptyCartBinding;
import app.ui.common.binding.LayoutStubEmptyCouponsBinding;
import app.ui.common.binding.LayoutStubEmptyNewsFeedBinding;
import app.ui.common.binding.LayoutStubEmptyNotificationsHistoryBinding;
import app.ui.common.binding.LayoutStubEmptyOffersBinding;
import app.ui.common.binding.LayoutStubEmptyOrdersBinding;
import app.ui.common.binding.LayoutStubEmptyPageBinding;
import app.ui.common.binding.LayoutStubEmptyPreOrdersBinding;
import app.ui.common.binding.LayoutStubEmptyPromotionsBinding;
import app.ui.common.binding.LayoutStubEmptySearchBinding;
import app.ui.common.binding.LayoutStubEmptyTransactionsHistoryBinding;
import app.ui.binding.ErrorStubBinding;
import app.ui.common.binding.LayoutStubErrorPageBinding;
import app.ui.common.binding.ProgressLayoutBinding;
import app.ui.common.binding.ViewRatingBinding;

/**
 * Serves as the app module's mapper: each method is a pure lookup over static tables filled once
 * when the class, or its nested holder, is first initialized. The instance keeps no state of its
 * own, so one instance can answer any number of calls. A layout this mapper does not know gives
 * null from the getDataBinder overloads and 0 from getLayoutId, rather than an exception, so the
 * runtime can go on to the mappers that collectDependencies returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the indices used by the binding switch below.
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(96);

  static {
    // Indices run from 1 to 96 with no gaps, in alphabetical order of layout name, and each value
    // must equal the case label in getDataBinder that builds that layout's binding. Zero is never
    // stored, because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
    // "not a layout of this module". Giving two layouts the same index would send one of them to
    // the other's case, where the tag check then throws.
    layoutIdToIndex.put(R.layout.activity_auth, 1);

    layoutIdToIndex.put(R.layout.activity_main, 2);

    layoutIdToIndex.put(R.layout.dialog_view_referral, 3);

    layoutIdToIndex.put(R.layout.fragment_article, 4);

    layoutIdToIndex.put(R.layout.fragment_authentication, 5);

    layoutIdToIndex.put(R.layout.fragment_book, 6);

    layoutIdToIndex.put(R.layout.fragment_booked, 7);

    layoutIdToIndex.put(R.layout.fragment_booking, 8);

    layoutIdToIndex.put(R.layout.fragment_bookings, 9);

    // Worked example: inflating fragment_card gives index 10 here, getDataBinder takes case 10,
    // expects the tag "layout/fragment_card_0", and returns a CardFragmentBinding for the view.
    layoutIdToIndex.put(R.layout.fragment_card, 10);

    layoutIdToIndex.put(R.layout.fragment_cart, 11);

    layoutIdToIndex.put(R.layout.fragment_chain, 12);

    layoutIdToIndex.put(R.layout.fragment_chains, 13);

    layoutIdToIndex.put(R.layout.fragment_cities_filter, 14);

    layoutIdToIndex.put(R.layout.fragment_coupon, 15);

    layoutIdToIndex.put(R.layout.fragment_coupons, 16);

    layoutIdToIndex.put(R.layout.fragment_establishments, 17);

    layoutIdToIndex.put(R.layout.fragment_faq, 18);

    layoutIdToIndex.put(R.layout.fragment_feedback, 19);

    layoutIdToIndex.put(R.layout.fragment_home, 20);

    layoutIdToIndex.put(R.layout.fragment_invite, 21);

    layoutIdToIndex.put(R.layout.fragment_map, 22);

    layoutIdToIndex.put(R.layout.fragment_news_feed, 23);

    layoutIdToIndex.put(R.layout.fragment_notifications_history, 24);

    layoutIdToIndex.put(R.layout.fragment_novelty_offers, 25);

    layoutIdToIndex.put(R.layout.fragment_offer, 26);

    layoutIdToIndex.put(R.layout.fragment_order, 27);

    layoutIdToIndex.put(R.layout.fragment_order_rate, 28);

    // fragment_ordering (29) and fragment_orders (30) sit next to each other because the entries
    // are sorted by name, so a new layout slotted in between would force every later index and
    // case label to shift by one.
    layoutIdToIndex.put(R.layout.fragment_ordering, 29);

    layoutIdToIndex.put(R.layout.fragment_orders, 30);

    layoutIdToIndex.put(R.layout.fragment_other, 31);

    layoutIdToIndex.put(R.layout.fragment_personal_info, 32);

    layoutIdToIndex.put(R.layout.fragment_pre_order, 33);

    layoutIdToIndex.put(R.layout.fragment_pre_orders, 34);

    layoutIdToIndex.put(R.layout.fragment_profile, 35);

    layoutIdToIndex.put(R.layout.fragment_promotion, 36);

    layoutIdToIndex.put(R.layout.fragment_promotions, 37);

    layoutIdToIndex.put(R.layout.fragment_promotions_filter, 38);

    layoutIdToIndex.put(R.layout.fragment_purchases, 39);

    layoutIdToIndex.put(R.layout.fragment_ranks, 40);

    layoutIdToIndex.put(R.layout.fragment_rubric_offers, 41);

    layoutIdToIndex.put(R.layout.fragment_rubrics, 42);

    layoutIdToIndex.put(R.layout.fragment_search_offers, 43);

    layoutIdToIndex.put(R.layout.fragment_shop, 44);

    layoutIdToIndex.put(R.layout.fragment_shop_selector, 45);

    layoutIdToIndex.put(R.layout.fragment_shops, 46);

    layoutIdToIndex.put(R.layout.fragment_sign_in, 47);

    layoutIdToIndex.put(R.layout.fragment_sign_up, 48);

    layoutIdToIndex.put(R.layout.fragment_splash, 49);

    layoutIdToIndex.put(R.layout.fragment_transactions_history, 50);

    // The list item layouts start here at 51. They go through the same lookup as the screens
    // above, so adapters that inflate these rows depend on this table in the same way.
    layoutIdToIndex.put(R.layout.item_append, 51);

    layoutIdToIndex.put(R.layout.item_booking, 52);

    layoutIdToIndex.put(R.layout.item_cart, 53);

    layoutIdToIndex.put(R.layout.item_chain, 54);

    layoutIdToIndex.put(R.layout.item_city, 55);

    layoutIdToIndex.put(R.layout.item_coupon, 56);

    layoutIdToIndex.put(R.layout.item_faq, 57);

    layoutIdToIndex.put(R.layout.item_html_image, 58);

    layoutIdToIndex.put(R.layout.item_html_text, 59);

    layoutIdToIndex.put(R.layout.item_html_video, 60);

    layoutIdToIndex.put(R.layout.item_image, 61);

    layoutIdToIndex.put(R.layout.item_list_separator_date, 62);

    layoutIdToIndex.put(R.layout.item_news_feed, 63);

    layoutIdToIndex.put(R.layout.item_news_feed_home, 64);

    layoutIdToIndex.put(R.layout.item_notification_history, 65);

    layoutIdToIndex.put(R.layout.item_offer, 66);

    layoutIdToIndex.put(R.layout.item_offer_promo, 67);

    layoutIdToIndex.put(R.layout.item_order, 68);

    layoutIdToIndex.put(R.layout.item_order_promo, 69);

    layoutIdToIndex.put(R.layout.item_order_receipt, 70);

    layoutIdToIndex.put(R.layout.item_pre_order, 71);

    layoutIdToIndex.put(R.layout.item_pre_order_receipt, 72);

    layoutIdToIndex.put(R.layout.item_promo_offer, 73);

    layoutIdToIndex.put(R.layout.item_promotion, 74);

    layoutIdToIndex.put(R.layout.item_rank, 75);

    layoutIdToIndex.put(R.layout.item_shop, 76);

    layoutIdToIndex.put(R.layout.item_shop_pre_order_delivery_price, 77);

    layoutIdToIndex.put(R.layout.item_shop_selector, 78);

    layoutIdToIndex.put(R.layout.item_shop_service, 79);

    layoutIdToIndex.put(R.layout.item_transaction_history, 80);

    // The empty-state stub layouts take 81 to 92, with the two error stubs right after at 93 and
    // 94; a stub inflated without a tag fails in getDataBinder just like any other layout.
    layoutIdToIndex.put(R.layout.layout_stub_empty_bookings, 81);

    layoutIdToIndex.put(R.layout.layout_stub_empty_cart, 82);

    layoutIdToIndex.put(R.layout.layout_stub_empty_coupons, 83);

    layoutIdToIndex.put(R.layout.layout_stub_empty_news_feed, 84);

    layoutIdToIndex.put(R.layout.layout_stub_empty_notifications_history, 85);

    layoutIdToIndex.put(R.layout.layout_stub_empty_offers, 86);

    layoutIdToIndex.put(R.layout.layout_stub_empty_orders, 87);

    layoutIdToIndex.put(R.layout.layout_stub_empty_page, 88);

    layoutIdToIndex.put(R.layout.layout_stub_empty_pre_orders, 89);

    layoutIdToIndex.put(R.layout.layout_stub_empty_promotions, 90);

    layoutIdToIndex.put(R.layout.layout_stub_empty_search, 91);

    layoutIdToIndex.put(R.layout.layout_stub_empty_transactions_history, 92);

    layoutIdToIndex.put(R.layout.layout_stub_error_list, 93);

    layoutIdToIndex.put(R.layout.layout_stub_error_page, 94);

    layoutIdToIndex.put(R.layout.progress_layout, 95);

    // The highest index, 96, equals the initial capacity given to the array, so all entries fit
    // without the array having to grow.
    layoutIdToIndex.put(R.layout.view_rating, 96);
  }

  /**
   * Picks the binding for a single root view: looks the layout up in the index table, requires a
   * tag on the view, then lets the matching case compare the whole tag string before building that
   * layout's binding class. The method has three results: a new binding when layout and tag agree,
   * an exception when the layout is known but its tag is absent or different, and null when the
   * layout is not in the table. For an unknown layout the view is never read, so an untagged view
   * with a foreign layout id gives null instead of failing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into the table reads back as 0, the SparseIntArray default,
    // and that zero is what lets unknown layouts fall through to the null at the end.
    int index = layoutIdToIndex.get(layoutId);
    // Only positive indices come from the table, so this guard keeps ids of other modules, and any
    // made-up id, away from the tag check and the switch.
    if(index > 0) {
      // The root view's tag names the layout file the view came from, and each case compares it to
      // one fixed string; Object.equals is called on the literal, so a tag that is not a String
      // simply fails to match.
      final Object tag = view.getTag();
      // A known layout whose view has no tag stops here with a RuntimeException, before any case
      // runs, so the "invalid tag" messages below are only ever built for tags that exist.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: if the tag equals "layout/" plus the layout name plus "_0",
      // a new binding wraps the view with the given component; otherwise an
      // IllegalArgumentException quotes the tag that came in. Indices 1 to 96 all have a case, so
      // the lack of a default never matters for values that come from the table.
      switch(index) {
        // Trace: activity_auth is put in the table with index 1, so a view with tag
        // "layout/activity_auth_0" gets an AuthActivityBinding, and the same view with tag
        // "layout/activity_main_0" reaches the throw below, although that tag is valid for case 2.
        case  1: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new AuthActivityBinding(component, view);
          }
          // The throw comes after a return, so it runs only when the tag does not match; the
          // message gives the layout name and the tag that was received, to show which layout file
          // and which view did not agree.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        // Several cases build classes whose names end in Impl and others build plain names; the
        // switch just calls whatever constructor takes a component and a view, so the class in
        // each case must match the imports above.
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_view_referral_0".equals(tag)) {
            return new DialogViewReferralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_view_referral is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        // The binding class name here does not follow the layout name, so a search by layout name
        // will not find the class; the pairing in this case is the only link between the two.
        case  5: {
          if ("layout/fragment_authentication_0".equals(tag)) {
            return new AuthenticationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_book_0".equals(tag)) {
            return new FragmentBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_booked_0".equals(tag)) {
            return new FragmentBookedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booked is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_booking_0".equals(tag)) {
            return new FragmentBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_bookings_0".equals(tag)) {
            return new FragmentBookingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookings is invalid. Received: " + tag);
        }
        // fragment_card builds a CardFragmentBinding, with the words in a different order from the
        // layout name; when renaming either one, change this case and the matching import
        // together.
        case  10: {
          if ("layout/fragment_card_0".equals(tag)) {
            return new CardFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_cart_0".equals(tag)) {
            return new FragmentCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_chain_0".equals(tag)) {
            return new FragmentChainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chain is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_chains_0".equals(tag)) {
            return new FragmentChainsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chains is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_cities_filter_0".equals(tag)) {
            return new FragmentCitiesFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cities_filter is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_coupons_0".equals(tag)) {
            return new FragmentCouponsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupons is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_establishments_0".equals(tag)) {
            return new FragmentEstablishmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_establishments is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        // A fragment_feedback view gets a FeedbackFragmentBindingImpl; the tag check is the same
        // as in every other case, only the class differs.
        case  19: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FeedbackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_invite_0".equals(tag)) {
            return new FragmentInviteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new MapFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_news_feed_0".equals(tag)) {
            return new NewsFeedFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_feed is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_notifications_history_0".equals(tag)) {
            return new FragmentNotificationsHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_history is invalid. Received: " + tag);
        }
        // This case and the next have a blank line after the return, which changes nothing; the
        // throw after the if still runs only when the tag does not match.
        case  25: {
          if ("layout/fragment_novelty_offers_0".equals(tag)) {
            return new NoveltyOffersBinding(component, view);

          }
          throw new IllegalArgumentException("The tag for fragment_novelty_offers is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_offer_0".equals(tag)) {
            return new OfferFragmentBindingImpl(component, view);

          }
          throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_order_rate_0".equals(tag)) {
            return new FragmentOrderRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_rate is invalid. Received: " + tag);
        }
        // fragment_ordering builds OrderingFragmentBinding while fragment_orders, in the next
        // case, builds FragmentOrdersBinding, so two layouts with close names follow different
        // class naming and must not be swapped when edited.
        case  29: {
          if ("layout/fragment_ordering_0".equals(tag)) {
            return new OrderingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ordering is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_orders_0".equals(tag)) {
            return new FragmentOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_other_0".equals(tag)) {
            return new FragmentOtherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new PersonalInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_pre_order_0".equals(tag)) {
            return new PreOrderFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_order is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_pre_orders_0".equals(tag)) {
            return new FragmentPreOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_orders is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        // fragment_promotion builds a PromotionBinding, while fragment_promotions in the next case
        // builds FragmentPromotionsBinding; the trailing "s" in the tag is what tells them apart.
        case  36: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new PromotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_promotions_0".equals(tag)) {
            return new FragmentPromotionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_promotions_filter_0".equals(tag)) {
            return new FragmentPromotionsFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_filter is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_purchases_0".equals(tag)) {
            return new FragmentPurchasesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchases is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_ranks_0".equals(tag)) {
            return new FragmentRanksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranks is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_rubric_offers_0".equals(tag)) {
            return new FragmentRubricOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rubric_offers is invalid. Received: " + tag);
        }
        // fragment_rubrics gets a RubricsBinding, a name without the Fragment part, while
        // fragment_rubric_offers in the case before gets FragmentRubricOffersBinding.
        case  42: {
          if ("layout/fragment_rubrics_0".equals(tag)) {
            return new RubricsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rubrics is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_search_offers_0".equals(tag)) {
            return new FragmentSearchOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_offers is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_shop_selector_0".equals(tag)) {
            return new ShopSelectorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_selector is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_shops_0".equals(tag)) {
            return new ShopsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shops is invalid. Received: " + tag);
        }
        // The sign-in and sign-up layouts build classes with different naming
        // (FragmentSignInBinding and SignUpFragmentBinding); each case must keep the class that
        // matches its own layout.
        case  47: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new SignUpFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_transactions_history_0".equals(tag)) {
            return new FragmentTransactionsHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transactions_history is invalid. Received: " + tag);
        }
        // From here the cases build list item bindings; they are checked the same way, so a row
        // view inflated with a tag from another layout throws here.
        case  51: {
          if ("layout/item_append_0".equals(tag)) {
            return new ItemAppendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_append is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/item_booking_0".equals(tag)) {
            return new ItemBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/item_cart_0".equals(tag)) {
            return new ItemCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/item_chain_0".equals(tag)) {
            return new ItemChainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chain is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/item_faq_0".equals(tag)) {
            return new ItemFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/item_html_image_0".equals(tag)) {
            return new ItemHtmlImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_html_image is invalid. Received: " + tag);
        }
        // item_html_text builds an HtmlItemBinding, while the item_html_image and item_html_video
        // cases around it build classes that follow their layout names.
        case  59: {
          if ("layout/item_html_text_0".equals(tag)) {
            return new HtmlItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_html_text is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/item_html_video_0".equals(tag)) {
            return new ItemHtmlVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_html_video is invalid. Received: " + tag);
        }
        // The item_image layout is paired with LogoBinding; nothing in the layout name points to
        // that class, so this case is where the link lives.
        case  61: {
          if ("layout/item_image_0".equals(tag)) {
            return new LogoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/item_list_separator_date_0".equals(tag)) {
            return new ItemListSeparatorDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_separator_date is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/item_news_feed_0".equals(tag)) {
            return new ItemNewsFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_feed is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/item_news_feed_home_0".equals(tag)) {
            return new ItemNewsFeedHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_feed_home is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/item_notification_history_0".equals(tag)) {
            return new NotificationHistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_history is invalid. Received: " + tag);
        }
        // item_offer builds OfferItemBindingImpl, whose name does not start with the layout name,
        // unlike most item cases.
        case  66: {
          if ("layout/item_offer_0".equals(tag)) {
            return new OfferItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/item_offer_promo_0".equals(tag)) {
            return new ItemOfferPromoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offer_promo is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/item_order_promo_0".equals(tag)) {
            return new ItemOrderPromoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_promo is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/item_order_receipt_0".equals(tag)) {
            return new ItemOrderReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_receipt is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/item_pre_order_0".equals(tag)) {
            return new ItemPreOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_order is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/item_pre_order_receipt_0".equals(tag)) {
            return new ItemPreOrderReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_order_receipt is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/item_promo_offer_0".equals(tag)) {
            return new ItemPromoOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_offer is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/item_promotion_0".equals(tag)) {
            return new ItemPromotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/item_shop_0".equals(tag)) {
            return new ItemShopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/item_shop_pre_order_delivery_price_0".equals(tag)) {
            return new ItemShopPreOrderDeliveryPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_pre_order_delivery_price is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/item_shop_selector_0".equals(tag)) {
            return new ItemShopSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_selector is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/item_shop_service_0".equals(tag)) {
            return new ItemShopServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_service is invalid. Received: " + tag);
        }
        // item_transaction_history builds TransactionItemBinding, again a name that does not
        // follow the layout file.
        case  80: {
          if ("layout/item_transaction_history_0".equals(tag)) {
            return new TransactionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_history is invalid. Received: " + tag);
        }
        // The empty-state stub cases from 81 to 92 all follow the layout name closely, so each tag
        // and class can be checked against each other at a glance.
        case  81: {
          if ("layout/layout_stub_empty_bookings_0".equals(tag)) {
            return new LayoutStubEmptyBookingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_bookings is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/layout_stub_empty_cart_0".equals(tag)) {
            return new LayoutStubEmptyCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_cart is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/layout_stub_empty_coupons_0".equals(tag)) {
            return new LayoutStubEmptyCouponsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_coupons is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/layout_stub_empty_news_feed_0".equals(tag)) {
            return new LayoutStubEmptyNewsFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_news_feed is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/layout_stub_empty_notifications_history_0".equals(tag)) {
            return new LayoutStubEmptyNotificationsHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_notifications_history is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/layout_stub_empty_offers_0".equals(tag)) {
            return new LayoutStubEmptyOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_offers is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/layout_stub_empty_orders_0".equals(tag)) {
            return new LayoutStubEmptyOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_orders is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/layout_stub_empty_page_0".equals(tag)) {
            return new LayoutStubEmptyPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_page is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/layout_stub_empty_pre_orders_0".equals(tag)) {
            return new LayoutStubEmptyPreOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_pre_orders is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/layout_stub_empty_promotions_0".equals(tag)) {
            return new LayoutStubEmptyPromotionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_promotions is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/layout_stub_empty_search_0".equals(tag)) {
            return new LayoutStubEmptySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_search is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/layout_stub_empty_transactions_history_0".equals(tag)) {
            return new LayoutStubEmptyTransactionsHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_transactions_history is invalid. Received: " + tag);
        }
        // layout_stub_error_list builds an ErrorStubBinding, whereas layout_stub_error_page in the
        // next case builds LayoutStubErrorPageBinding.
        case  93: {
          if ("layout/layout_stub_error_list_0".equals(tag)) {
            return new ErrorStubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_error_list is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/layout_stub_error_page_0".equals(tag)) {
            return new LayoutStubErrorPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_error_page is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/progress_layout_0".equals(tag)) {
            return new ProgressLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
        }
        // The last case, 96, matches the highest index in the table; a layout added after
        // view_rating needs index 97, a case 97 here and a tag entry in the tag map.
        case  96: {
          if ("layout/view_rating_0".equals(tag)) {
            return new ViewRatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rating is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, meaning the layout is not in this mapper's table; no case
    // falls through, since every case either returns or throws.
    return null;
  }

  /**
   * Names the other mappers whose layouts and bindings this one does not cover, so a caller that
   * merges mappers can search them as well; the list holds two entries and is built new on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The size 2 is only an initial capacity that matches the two adds below; the list can still
    // grow if more are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx data binding library is added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from another package is added second; its own tables decide which layouts it
    // handles.
    result.add(new ua.com.wl.dlp.DataBinderMapperImpl());
    // The caller gets a fresh, changeable ArrayList, so changes to it do not carry over into later
    // calls.
    return result;
  }

  /**
   * Handles layouts whose root is made of several views: it returns null at once for a null or
   * empty array, and for a layout in the table it requires a tag on the first view. None of the 96
   * layouts has a case here, so after that check each input ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking for null and for an empty array first keeps views[0] from being read when there is
    // no first element.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view overload is used, so an index of 0 again means a layout
    // this mapper does not know.
    int index = layoutIdToIndex.get(layoutId);
    if(index > 0) {
      // Only the first view's tag is looked at; tags on the other views of the array are never
      // read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, just as in the single-view overload,
      // while a tagged one goes on to the null below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for tagged known layouts alike, so a caller cannot tell
    // these two cases apart from the result.
    return null;
  }

  /** The name of a binding variable id, as the bindings number them. */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids without an entry give null, the SparseArray default: 4 gives "item", while 1, 5 and 6,
    // and anything above 9, give null. Reading sKeys here is what first initializes the nested
    // class, so the table is only filled on first use.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keeps the variable-name table in its own class, so its static block runs on the first call to
   * convertBrIdToString and not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 7 equals the number of entries put below; the ids are not contiguous, which is
     * why a sparse array is used rather than a plain array.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

    static {
      // Id 0 is given the name "_all", which is not a variable named in any layout.
      sKeys.put(0, "_all");
      // Ids 1, 5 and 6 are skipped between these puts, so lookups for them return null.
      sKeys.put(2, "fragment");
      sKeys.put(3, "viewHolder");
      sKeys.put(4, "item");
      // Id 7 comes right after 4 with two ids missing in between; the numbers must match the ids
      // the bindings use for these names, or names will be reported against the wrong variables.
      sKeys.put(7, "imageSource");
      sKeys.put(8, "viewModel");
      // The highest id with a name is 9.
      sKeys.put(9, "count");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: a tag string gives back its layout id, and both
   * a null tag and an unknown tag give 0. Example: "layout/item_cart_0" gives R.layout.item_cart,
   * which the index table turns into 53, and case 53 expects that very tag, so the two lookups
   * agree.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handling null before the map lookup returns 0 straight away, the same value an unknown tag
    // gives.
    if (tag == null) {
      return 0;
    }
    // Reading tagToLayoutId here is what first initializes LayoutTags, so the tag map is only
    // built when a layout id is first asked for by tag.
    Integer layoutId = LayoutTags.tagToLayoutId.get(tag);
    // The map yields an Integer, so a missing tag gives null, turned into 0 here before it could
    // be unboxed.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Public holder for the map from tag string to layout id; it has one entry for each entry of the
   * index table, and each key is the same string the matching switch case compares against.
   */
  public static class LayoutTags {
    /**
     * With 96 as initial capacity, HashMap's default load factor of 0.75 leaves room for the 96
     * entries below without a resize.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(96);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0", in the same alphabetical
      // order as the index table, which makes gaps or extra entries easy to spot by comparing the
      // two lists.
      tagToLayoutId.put("layout/activity_auth_0", R.layout.activity_auth);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/dialog_view_referral_0", R.layout.dialog_view_referral);
      tagToLayoutId.put("layout/fragment_article_0", R.layout.fragment_article);
      tagToLayoutId.put("layout/fragment_authentication_0", R.layout.fragment_authentication);
      tagToLayoutId.put("layout/fragment_book_0", R.layout.fragment_book);
      tagToLayoutId.put("layout/fragment_booked_0", R.layout.fragment_booked);
      tagToLayoutId.put("layout/fragment_booking_0", R.layout.fragment_booking);
      tagToLayoutId.put("layout/fragment_bookings_0", R.layout.fragment_bookings);
      tagToLayoutId.put("layout/fragment_card_0", R.layout.fragment_card);
      tagToLayoutId.put("layout/fragment_cart_0", R.layout.fragment_cart);
      tagToLayoutId.put("layout/fragment_chain_0", R.layout.fragment_chain);
      tagToLayoutId.put("layout/fragment_chains_0", R.layout.fragment_chains);
      tagToLayoutId.put("layout/fragment_cities_filter_0", R.layout.fragment_cities_filter);
      tagToLayoutId.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      tagToLayoutId.put("layout/fragment_coupons_0", R.layout.fragment_coupons);
      tagToLayoutId.put("layout/fragment_establishments_0", R.layout.fragment_establishments);
      tagToLayoutId.put("layout/fragment_faq_0", R.layout.fragment_faq);
      tagToLayoutId.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_invite_0", R.layout.fragment_invite);
      tagToLayoutId.put("layout/fragment_map_0", R.layout.fragment_map);
      tagToLayoutId.put("layout/fragment_news_feed_0", R.layout.fragment_news_feed);
      tagToLayoutId.put("layout/fragment_notifications_history_0", R.layout.fragment_notifications_history);
      tagToLayoutId.put("layout/fragment_novelty_offers_0", R.layout.fragment_novelty_offers);
      tagToLayoutId.put("layout/fragment_offer_0", R.layout.fragment_offer);
      tagToLayoutId.put("layout/fragment_order_0", R.layout.fragment_order);
      tagToLayoutId.put("layout/fragment_order_rate_0", R.layout.fragment_order_rate);
      tagToLayoutId.put("layout/fragment_ordering_0", R.layout.fragment_ordering);
      tagToLayoutId.put("layout/fragment_orders_0", R.layout.fragment_orders);
      tagToLayoutId.put("layout/fragment_other_0", R.layout.fragment_other);
      tagToLayoutId.put("layout/fragment_personal_info_0", R.layout.fragment_personal_info);
      tagToLayoutId.put("layout/fragment_pre_order_0", R.layout.fragment_pre_order);
      tagToLayoutId.put("layout/fragment_pre_orders_0", R.layout.fragment_pre_orders);
      tagToLayoutId.put("layout/fragment_profile_0", R.layout.fragment_profile);
      tagToLayoutId.put("layout/fragment_promotion_0", R.layout.fragment_promotion);
      tagToLayoutId.put("layout/fragment_promotions_0", R.layout.fragment_promotions);
      tagToLayoutId.put("layout/fragment_promotions_filter_0", R.layout.fragment_promotions_filter);
      tagToLayoutId.put("layout/fragment_purchases_0", R.layout.fragment_purchases);
      tagToLayoutId.put("layout/fragment_ranks_0", R.layout.fragment_ranks);
      tagToLayoutId.put("layout/fragment_rubric_offers_0", R.layout.fragment_rubric_offers);
      tagToLayoutId.put("layout/fragment_rubrics_0", R.layout.fragment_rubrics);
      tagToLayoutId.put("layout/fragment_search_offers_0", R.layout.fragment_search_offers);
      tagToLayoutId.put("layout/fragment_shop_0", R.layout.fragment_shop);
      tagToLayoutId.put("layout/fragment_shop_selector_0", R.layout.fragment_shop_selector);
      tagToLayoutId.put("layout/fragment_shops_0", R.layout.fragment_shops);
      tagToLayoutId.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      tagToLayoutId.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      tagToLayoutId.put("layout/fragment_splash_0", R.layout.fragment_splash);
      tagToLayoutId.put("layout/fragment_transactions_history_0", R.layout.fragment_transactions_history);
      tagToLayoutId.put("layout/item_append_0", R.layout.item_append);
      tagToLayoutId.put("layout/item_booking_0", R.layout.item_booking);
      tagToLayoutId.put("layout/item_cart_0", R.layout.item_cart);
      tagToLayoutId.put("layout/item_chain_0", R.layout.item_chain);
      tagToLayoutId.put("layout/item_city_0", R.layout.item_city);
      tagToLayoutId.put("layout/item_coupon_0", R.layout.item_coupon);
      tagToLayoutId.put("layout/item_faq_0", R.layout.item_faq);
      tagToLayoutId.put("layout/item_html_image_0", R.layout.item_html_image);
      // This key goes back to item_html_text, whose binding class is HtmlItemBinding in the
      // switch; the map stores layout ids only and never refers to binding classes.
      tagToLayoutId.put("layout/item_html_text_0", R.layout.item_html_text);
      tagToLayoutId.put("layout/item_html_video_0", R.layout.item_html_video);
      // "layout/item_image_0" goes back to R.layout.item_image, the layout whose switch case
      // builds LogoBinding.
      tagToLayoutId.put("layout/item_image_0", R.layout.item_image);
      tagToLayoutId.put("layout/item_list_separator_date_0", R.layout.item_list_separator_date);
      tagToLayoutId.put("layout/item_news_feed_0", R.layout.item_news_feed);
      tagToLayoutId.put("layout/item_news_feed_home_0", R.layout.item_news_feed_home);
      tagToLayoutId.put("layout/item_notification_history_0", R.layout.item_notification_history);
      tagToLayoutId.put("layout/item_offer_0", R.layout.item_offer);
      tagToLayoutId.put("layout/item_offer_promo_0", R.layout.item_offer_promo);
      tagToLayoutId.put("layout/item_order_0", R.layout.item_order);
      tagToLayoutId.put("layout/item_order_promo_0", R.layout.item_order_promo);
      tagToLayoutId.put("layout/item_order_receipt_0", R.layout.item_order_receipt);
      tagToLayoutId.put("layout/item_pre_order_0", R.layout.item_pre_order);
      tagToLayoutId.put("layout/item_pre_order_receipt_0", R.layout.item_pre_order_receipt);
      tagToLayoutId.put("layout/item_promo_offer_0", R.layout.item_promo_offer);
      tagToLayoutId.put("layout/item_promotion_0", R.layout.item_promotion);
      tagToLayoutId.put("layout/item_rank_0", R.layout.item_rank);
      tagToLayoutId.put("layout/item_shop_0", R.layout.item_shop);
      tagToLayoutId.put("layout/item_shop_pre_order_delivery_price_0", R.layout.item_shop_pre_order_delivery_price);
      tagToLayoutId.put("layout/item_shop_selector_0", R.layout.item_shop_selector);
      tagToLayoutId.put("layout/item_shop_service_0", R.layout.item_shop_service);
      tagToLayoutId.put("layout/item_transaction_history_0", R.layout.item_transaction_history);
      tagToLayoutId.put("layout/layout_stub_empty_bookings_0", R.layout.layout_stub_empty_bookings);
      tagToLayoutId.put("layout/layout_stub_empty_cart_0", R.layout.layout_stub_empty_cart);
      tagToLayoutId.put("layout/layout_stub_empty_coupons_0", R.layout.layout_stub_empty_coupons);
      tagToLayoutId.put("layout/layout_stub_empty_news_feed_0", R.layout.layout_stub_empty_news_feed);
      tagToLayoutId.put("layout/layout_stub_empty_notifications_history_0", R.layout.layout_stub_empty_notifications_history);
      tagToLayoutId.put("layout/layout_stub_empty_offers_0", R.layout.layout_stub_empty_offers);
      tagToLayoutId.put("layout/layout_stub_empty_orders_0", R.layout.layout_stub_empty_orders);
      tagToLayoutId.put("layout/layout_stub_empty_page_0", R.layout.layout_stub_empty_page);
      tagToLayoutId.put("layout/layout_stub_empty_pre_orders_0", R.layout.layout_stub_empty_pre_orders);
      tagToLayoutId.put("layout/layout_stub_empty_promotions_0", R.layout.layout_stub_empty_promotions);
      tagToLayoutId.put("layout/layout_stub_empty_search_0", R.layout.layout_stub_empty_search);
      tagToLayoutId.put("layout/layout_stub_empty_transactions_history_0", R.layout.layout_stub_empty_transactions_history);
      // The two error stub tags map to their own layout ids, matching cases 93 and 94 of the
      // switch.
      tagToLayoutId.put("layout/layout_stub_error_list_0", R.layout.layout_stub_error_list);
      tagToLayoutId.put("layout/layout_stub_error_page_0", R.layout.layout_stub_error_page);
      tagToLayoutId.put("layout/progress_layout_0", R.layout.progress_layout);
      // The last tag matches the last index, 96; a new layout added to this class needs its tag
      // here as well, or getLayoutId will return 0 for it even though getDataBinder accepts it.
      tagToLayoutId.put("layout/view_rating_0", R.layout.view_rating);
    }
  }
}
