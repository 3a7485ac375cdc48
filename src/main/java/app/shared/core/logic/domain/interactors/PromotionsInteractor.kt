/*
 * Declares a paged stream of promotions picked by source and order, and a suspending one-off load
 * of a single promotion's details.
 */
package app.shared.core.logic.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.api.responses.embedded.promotion.PromotionDetails
import app.shared.core.logic.models.remote.responses.promotions.Promotion
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource

/** The promotions of shops. */
interface PromotionsInteractor {
    fun fetchPromotions(source: PromoSource, sourceId: Int?, orderBy: PromoOrderBy, config: PagingConfig): Flow<PagingData<Promotion>>

    /**
     * Wraps the details of the promotion with this id in a Result for the caller to unpack.
     */
    suspend fun getPromotion(id: Int): Result<PromotionDetails>
}
