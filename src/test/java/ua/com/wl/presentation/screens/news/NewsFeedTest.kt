/*
 * Robolectric tests of the news feed. openFeed signs in, opens a fresh main host and navigates to
 * the feed with a source argument of city or shop. The tests check that the city feed pages in,
 * and that the shop feed holds only the shop's news. They check the error state once the stand
 * stops. They also check that going back to the feed reuses its loaded pages without asking the
 * server.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.presentation.state.ImageSource
import com.google.gson.JsonObject
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import ua.com.wl.data.models.feed.news.item.NewsItem
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.mainHost
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    @get:Rule
    val stand = ServerRule()

    private fun openFeed(source: String): NewsFeedFragment {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.newsFeed, Bundle().apply { putString("source", source) })
        waitFor { host.childFragmentManager.primaryNavigationFragment is NewsFeedFragment }
        return host.childFragmentManager.primaryNavigationFragment as NewsFeedFragment
    }

    @Test
    fun theCityFeedComesPageByPageAndTheShopFeedHoldsTheShopsNews() {
        // Twelve city news are added to the stand's own, which makes up the 14 items the city feed
        // must reach.
        repeat(12) { index ->
            stand.server.data.getAsJsonArray("news").add(JsonObject().apply {
                addProperty("id", 100 + index)
                addProperty("cityId", 1)
                addProperty("title", "City news $index")
            })
        }
        val city = openFeed("city")
        val list = city.binding!!.newsList
        waitFor {
            // Each poll measures the list and lays it out 1080 by 20000 pixels, so far more rows
            // are bound than on screen, as on a scroll. The count then reaches 14 only after later
            // pages load.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            city.feedAdapter.itemCount == 14
        }

        val shop = openFeed("shop")
        waitFor { shop.feedAdapter.itemCount > 0 }
        // Only news 1 belongs to the shop feed.
        assertEquals(listOf(1), shop.feedAdapter.snapshot().items.map { (it as NewsItem).id })
    }

    @Test
    fun aServerThatFailsShowsTheErrorState() {
        val feed = openFeed("city")
        waitFor { feed.feedAdapter.itemCount > 0 }
        // With the stand stopped, the refresh cannot reach the server, and loadState must become
        // ImageSource.Error.
        stand.server.stop()
        feed.feedAdapter.refresh()
        waitFor { feed.viewModel?.loadState?.value is ImageSource.Error }
    }

    @Test
    fun backOnTheFeedItsPagesComeFromTheCacheWithoutAskingTheServerAgain() {
        val feed = openFeed("shop")
        waitFor { feed.feedAdapter.itemCount == 1 }
        // The stand stops before leaving, so any page fetched after returning would fail.
        stand.server.stop()
        val navigation = NavHostFragment.findNavController(feed)
        navigation.navigate(R.id.profile)
        waitFor { feed.view == null }
        navigation.popBackStack()
        waitFor { feed.view != null }
        // A fixed 300 ms pause and one waitFor pass give a late request time to fail before the
        // checks.
        Thread.sleep(300)
        waitFor { true }
        assertFalse(feed.viewModel?.loadState?.value is ImageSource.Error)
        assertEquals(1, feed.feedAdapter.itemCount)
    }
}
