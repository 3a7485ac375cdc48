/*
 * Robolectric tests of a single promotion's screen, its retry after a server error, and the
 * promotions filter. openPromotion signs in, navigates to promotion 1 at shop 1, and waits for
 * PromotionFragment's view. The tests edit ServerRule's data between steps, such as emptying an
 * offer's promotionIds or removing a promotion, and later put the data back. They then drive a
 * pull-to-refresh or the retry button to make the screen load again.
 */
package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import io.uployal.drofabeer.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.shownTexts
import testing.signIn
import testing.waitFor
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilterFragment

@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    @get:Rule
    val stand = ServerRule()

    private fun openPromotion(): PromotionFragment {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.promotion, Bundle().apply {
            putInt("promotion_id", 1)
            putInt("shop_id", 1)
        })
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? PromotionFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as PromotionFragment
    }

    @Test
    fun aPromotionShowsItsHeaderAndOnlyItsOffersAlsoWhenTheyComeAfterTheHeader() {
        val paleAle = stand.server.data.getAsJsonArray("offers")[0].asJsonObject
        // The removed promotionIds array is kept so it can be put back later, and an empty array
        // stands in its place, so on the first load the offer belongs to no promotion.
        val promotionIds = paleAle.remove("promotionIds")
        paleAle.add("promotionIds", com.google.gson.JsonArray())
        val promotion = openPromotion()
        val binding = promotion.binding as app.ui.binding.PromotionBinding
        waitFor { binding.titleText.isShown && binding.titleText.text.toString() == "Pale ale week" }
        // While the header shows, the offers adapter holds nothing.
        assertEquals(0, promotion.adapter.itemCount)

        // The offer joins the promotion: a pull brings its page after the header shows.
        paleAle.add("promotionIds", promotionIds)
        val pull = binding.refreshLayout
        // isRefreshing is set first, as a user's pull would leave it. The private mListener is
        // then read by reflection and called, because SwipeRefreshLayout offers no public getter
        // for its listener.
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = binding.offersList
        // Waits for a laid-out list with at least one row before row 0 is read.
        waitFor { list.isShown && list.height > 0 && list.childCount > 0 }
        assertTrue("Pale ale" in list.getChildAt(0).shownTexts())
        // The snapshot holds only offer id 1, so the offers outside the promotion stay out.
        assertEquals(listOf(1), promotion.adapter.snapshot().items.map { it.id })
    }

    @Test
    fun retryAfterTheServerRefusedShowsThePromotion() {
        val promotions = stand.server.data.getAsJsonArray("promotions")
        // The first promotion is removed so that the screen reaches its error page. It is kept so
        // that add can restore it, although add puts it at the end, not at index 0.
        val first = promotions.remove(0)
        val promotion = openPromotion()
        val errorPage = (promotion.binding as app.ui.binding.PromotionBinding).errorStub.root
        waitFor { errorPage.visibility == android.view.View.VISIBLE }
        promotions.add(first)
        errorPage.findViewById<android.view.View>(R.id.retry_button).performClick()
        waitFor { promotion.binding!!.titleText.text.toString() == "Pale ale week" }
        // After a successful retry, the error page is GONE, not merely INVISIBLE.
        assertEquals(android.view.View.GONE, errorPage.visibility)
    }

    @Test
    fun theFilterHandsItsChoiceOfBothGroupsBackToThePromotions() {
        stand.signIn()
        val host = mainHost()
        // The promotions destination is opened first so that popping the filter lands on its back
        // stack entry, which is where the result is read.
        host.navController.navigate(R.id.promotions)
        host.navController.navigate(R.id.promotionsFilterFragment)
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val filter = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The two clicks pick one option from each group; they map to PERCENT_DESC and
        // OFFER_DISCOUNT in the expected filter.
        filter.findViewById<android.view.View>(R.id.percent_radio_button).performClick()
        filter.findViewById<android.view.View>(R.id.offer_discount_radio_button).performClick()
        host.navController.popBackStack()
        // The result is read from currentBackStackEntry after the pop, under
        // PromotionsFilterFragment.RESULT_KEY.
        assertEquals(PromotionsFilter(PromoOrderBy.PERCENT_DESC, PromoType.OFFER_DISCOUNT),
            host.navController.currentBackStackEntry!!.savedStateHandle.get<PromotionsFilter>(PromotionsFilterFragment.RESULT_KEY))
    }
}
