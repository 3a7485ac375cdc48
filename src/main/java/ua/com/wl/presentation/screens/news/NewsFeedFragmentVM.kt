/*
 * Builds a paged news feed for a fragment from a "source" argument in its extras, which defaults
 * to "shop". That source chooses whether the current shop or the selected city is watched, and the
 * resulting id decides which NewsFeedInteractor fetch supplies the pages. Each flatMapLatest drops
 * its previous inner flow when a newer value arrives, so only pages for the latest selection are
 * emitted. Any upstream error ends as an empty PagingData.
 */
package ua.com.wl.presentation.screens.news

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.domain.interactors.ConsumerInteractor
import app.core.shared.data.domain.interactor.NewsFeedInteractor
import app.domain.interactors.ShopsInteractor
import ua.com.wl.data.models.feed.news.item.NewsItem
import app.mapping.createFlow
import app.mapping.emptyDetailsTimeout
import app.core.shared.data.util.flow.fetchGridDefault
import app.presentation.state.ImageSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/**
 * Silences the opt-in warning raised by flatMapLatest, which is an experimental coroutines API.
 */
@Suppress("OPT_IN_USAGE")
class NewsFeedFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    shopsInteractor: ShopsInteractor,
    private val newsFeedInteractor: NewsFeedInteractor
) : StatelessFragmentViewModel(application) {

    @JvmField val loadState = MutableStateFlow<ImageSource>(ImageSource.Empty)

    // The feed source ("shop" or "city") is resolved to an id first, then paged news are loaded for it.
    // cachedIn keeps the loaded pages in viewModelScope, so a fragment that collects again gets
    // them without a refetch from the first page.
    val pagingData: Flow<PagingData<NewsItem>> =
        flowOf(extras.getString("source", "shop"))
            .flatMapLatest {
                // Pairs the source with the id so the next stage knows which fetch to run. An
                // unknown source throws here, and the catch below turns that into an empty feed.
                when (it) {
                    "shop" -> shopsInteractor.observeCurrentShop(
                        configurator.hasLocation(),
                        configurator.hasCity()
                    ).map { shop -> it to shop?.id }
                    "city" -> shopsInteractor.selectedCityFlow()
                        .map { city -> it to city?.id }
                    else -> error("Unexpected news feed source")
                }
            }
            .flatMapLatest { (source, id) ->
                when {
                    // A missing shop or city id gets createFlow() instead of a network fetch.
                    id == null -> createFlow()
                    source == "shop" -> newsFeedInteractor.fetchGridDefault(
                        shopId = id,
                        timeout = emptyDetailsTimeout()
                    )
                    // Here the city id only gates the fetch. Pages are requested with the
                    // consumer's own cityId from balanceFlow, so a new consumer value restarts
                    // paging.
                    source == "city" -> consumerInteractor.balanceFlow()

                        .flatMapLatest { consumer ->
                            if (consumer == null) {
                                // With no consumer yet, createFlow() is used, as for a null id.
                                createFlow()
                            } else {
                                newsFeedInteractor.fetchGridDefault(
                                    cityId = consumer.cityId,
                                    timeout = emptyDetailsTimeout()
                                )
                            }
                        }
                    else -> error("Unexpected news feed source")
                }
            }
            .catch { emit(PagingData.empty()) }
            .cachedIn(viewModelScope)
}
