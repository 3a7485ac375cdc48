/*
 * Declares the loyalty server's endpoints for Retrofit; createApi builds the client, resolving
 * these paths against the configurator's server URL and adding the stored bearer token when there
 * is one. Each suspend call returns the parsed body or throws, which apiCall turns into a Result.
 * List calls are paged through pages() from page 1 and answer with a Page, whose next
 * ApiPagingSource follows until it is null.
 */
package app.data.api

import app.client.main.data.remote.model.orders.preorder.details.PreOrderDetails
import app.data.api.responses.embedded.promotion.PromotionDetails
import app.data.model.consumer.rank.ShopItem
import app.data.models.offers.Offer
import app.data.notifications.NotificationHistoryItem
import app.mobile.core.domain.api.models.requests.notifications.NotificationsRequest
import app.domain.interactors.ProfileUpdate
import app.loyalty.client.dlp.data.api.requests.profile.update.ProfileRequest
import app.loyalty.client.dlp.data.api.responses.shop.ShopResponse
import app.loyalty.client.dlp.data.api.responses.shop.city.CityResponse
import app.base.common.data.model.remote.orders.preorder.requests.ShopPreOrderRequest
import app.shared.core.logic.models.remote.responses.coupons.Coupon
import app.shared.core.logic.models.remote.responses.promotions.Promotion
import core.app.modules.domain.models.remote.dto.shop.ChainInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.data.api.responses.rubrics.Rubric
import ua.com.wl.data.models.feed.news.item.NewsItem
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem

/** The loyalty server's calls that the app makes. */
interface LoyaltyApi {
    /**
     * Comes first; its known flag decides whether signIn or signUp follows.
     */
    @POST("auth/sms-code")
    suspend fun requestSmsCode(@Body body: PhoneBody): SmsCodeResponse

    @POST("auth/sign-in")
    suspend fun signIn(@Body body: SignInBody): TokensResponse

    /**
     * Takes the same SignInBody as signIn, so both send phone, code and the optional cityId.
     */
    @POST("auth/sign-up")
    suspend fun signUp(@Body body: SignInBody): TokensResponse

    /**
     * Trades the refreshToken of an earlier TokensResponse for a new token pair.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@Body body: RefreshBody): TokensResponse

    /**
     * Has no body to return: finishing without a thrown HTTP error is the whole answer.
     */
    @GET("auth/verify")
    suspend fun verifyToken()

    @GET("consumer")
    suspend fun consumer(): BalanceItem

    @PATCH("consumer")
    suspend fun updateProfile(@Body body: ProfileRequest): ProfileUpdate

    @GET("consumer/rank")
    suspend fun rank(): ShopItem

    @POST("consumer/qr-code")
    suspend fun qrCode(): CodeResponse

    @GET("consumer/shop")
    suspend fun currentShop(): ShopResponse?

    @PUT("consumer/shop")
    suspend fun selectShop(@Body body: ShopBody): ShopResponse

    @POST("feedback")
    suspend fun feedback(@Body body: FeedbackBody)

    /**
     * The parameter is named rateId, but Retrofit fills the {id} segment by the annotation's name.
     */
    @POST("orders/{id}/rate")
    suspend fun rateOrder(@Path("id") rateId: Int, @Body body: RateBody)

    @GET("cities")
    suspend fun cities(): List<CityResponse>

    @GET("chains/current")
    suspend fun currentChain(): ChainInfo?

    @GET("shops")
    suspend fun shops(
        @Query("city_id") cityId: Int?, @Query("chain_id") chainId: Int?, @Query("order_by") orderBy: String?,
        @Query("query") query: String?, @Query("location") location: String?, @Query("features") features: String?,
        @Query("page") page: Int
    ): Page<ShopResponse>

    @GET("shops/{id}")
    suspend fun shop(@Path("id") id: Int): ShopResponse

    @GET("shops/{id}/rubrics")
    suspend fun rubrics(@Path("id") shopId: Int): List<Rubric>

    /**
     * Null filters are left out of the query string; the shop id fills the path and page is always
     * sent.
     */
    @GET("shops/{id}/offers")
    suspend fun offers(
        @Path("id") shopId: Int, @Query("promotion_id") promotionId: Int?, @Query("rubric_id") rubricId: Int?,
        @Query("query") query: String?, @Query("page") page: Int
    ): Page<Offer>

    /**
     * Each id fills the path segment of the same name.
     */
    @GET("shops/{shopId}/offers/{offerId}")
    suspend fun offer(@Path("shopId") shopId: Int, @Path("offerId") offerId: Int): Offer

    @GET("shops/{id}/pre-order")
    suspend fun preOrder(@Path("id") shopId: Int): PreOrderResponse

    /**
     * Sends the whole quantities map with PUT and answers in the same shape as preOrder.
     */
    @PUT("shops/{id}/pre-order")
    suspend fun savePreOrder(@Path("id") shopId: Int, @Body body: QuantitiesBody): PreOrderResponse

    /**
     * Like verifyToken, answers with no body.
     */
    @DELETE("shops/{id}/pre-order")
    suspend fun cancelPreOrder(@Path("id") shopId: Int)

    /**
     * The shop id goes both in the path and in the body's own shopId; only a new id comes back.
     */
    @POST("shops/{id}/pre-order/submit")
    suspend fun submitPreOrder(@Path("id") shopId: Int, @Body body: ShopPreOrderRequest): IdResponse

    @GET("pre-orders/{id}")
    suspend fun sentPreOrder(@Path("id") id: Int): PreOrderDetails

    /**
     * A null shopId or cityId is left out of the query, so either filter can stand alone.
     */
    @GET("news")
    suspend fun news(@Query("shop_id") shopId: Int?, @Query("city_id") cityId: Int?, @Query("page") page: Int): Page<NewsItem>

    /**
     * Unlike shops, orderBy is not nullable here, so it is always sent.
     */
    @GET("promotions")
    suspend fun promotions(@Query("shop_id") shopId: Int?, @Query("order_by") orderBy: String, @Query("page") page: Int): Page<Promotion>

    @GET("promotions/{id}")
    suspend fun promotion(@Path("id") id: Int): PromotionDetails

    @GET("coupons")
    suspend fun coupons(@Query("page") page: Int): Page<Coupon>

    @GET("consumer/notifications")
    suspend fun notifications(@Query("page") page: Int): Page<NotificationHistoryItem>

    /** True once the notification is marked read. */
    @POST("consumer/notifications/read")
    suspend fun markNotificationAsRead(@Body request: NotificationsRequest): Boolean
}

/** A page of a list; next is the next page's number, null on the last page. */
class Page<T>(val items: List<T>, val next: Int?)

class PhoneBody(val phone: String)
/**
 * Shared by signIn and signUp; cityId is null unless given.
 */
class SignInBody(val phone: String, val code: String, val cityId: Int? = null)
class RefreshBody(val refreshToken: String)
class ShopBody(val shopId: Int)
class FeedbackBody(val email: String?, val phone: String?, val message: String, val isAnonymous: Boolean, val appVersion: String)
class RateBody(val value: Int, val comment: String?)
/**
 * Float amounts let a fraction such as 0.5 go to the server as it is.
 */
class QuantitiesBody(val quantities: Map<Int, Float>)

/** Whether the phone number has an account, so the app signs in rather than up. */
class SmsCodeResponse(val known: Boolean)
/**
 * Its refreshToken is what a later RefreshBody carries to refreshToken().
 */
class TokensResponse(val token: String, val refreshToken: String)
class CodeResponse(val code: String)
class IdResponse(val id: Int)

/** The consumer's pre-order at a shop: its offers with their amounts, how many pieces and the price. */
class PreOrderResponse(val offers: List<Offer>, val count: Int, val price: Float)
