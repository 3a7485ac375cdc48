/*
 * Declares the paged flow of the consumer's coupons, loaded with whatever paging config the caller
 * passes.
 */
package app.shared.core.logic.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.shared.core.logic.models.remote.responses.coupons.Coupon
import kotlinx.coroutines.flow.Flow

/** The consumer's coupons. */
interface CouponsInteractor {
    fun fetchCoupons(config: PagingConfig): Flow<PagingData<Coupon>>
}
