package app.offers.rubrics

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ua.com.wl.data.api.responses.rubrics.Rubric

/** Loads the shop, then clears the pager when there is none or sets it up with the rubrics for that shop. */
@Suppress("UNCHECKED_CAST")
fun RubricItemsObserver<*>.launchPagerSetup(rubrics: List<*>) = fragment.lifecycleScope.launch {
    // Cancelled with the fragment's lifecycle; a missing view model counts as no shop.
    val shop = fragment.viewModel?.loadShop()
    if (shop == null) onEmpty() else onNotEmpty(shop.id, rubrics as List<Rubric>)
}
