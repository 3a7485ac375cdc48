/*
 * Converts network response objects into the app's stored entities, and gathers shared helpers for
 * dates, shop work schedules, dialogs, toasts, intents, barcodes and paging. Most to* mappers take
 * the stored entity or null. With null they build a fresh object; otherwise they copy the stored
 * one, so fields the response lacks and locally set ones such as position, cityId, bookingParams
 * and deliveryDate survive a refresh. Nested response parts go through the smaller mappers further
 * down, so one offer, order or shop mapping fans out into promo, receipt, permission and schedule
 * mappers. Schedule checks turn WorkScheduleResponse into stored WorkSchedule lists, which
 * toWorkDays and scheduleStatus then read, while each dialog helper builds a MaterialDialog, binds
 * it to a lifecycle-owning context and shows it before returning it.
 */
@file:JvmName("MappingExtensionsKt")

package app.mapping

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.loyalty.client.common.date.operations.CalendarOperation
import app.extensions.dpToPx
import app.extensions.with
import app.loyalty.client.dlp.data.ReservedNumbers
import app.loyalty.client.dlp.data.api.requests.profile.update.ProfileRequest
import app.loyalty.client.dlp.data.api.responses.booking.BookingResponse
import app.loyalty.client.dlp.data.api.responses.booking.BookingShortResponse
import app.loyalty.client.dlp.data.api.responses.embedded.booking.BookingShopResponse
import app.loyalty.client.dlp.data.api.responses.embedded.common.DatesRangeResponse
import app.loyalty.client.dlp.data.api.responses.embedded.common.LocationResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.OfferPermissionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.promo.OfferPromoResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.promo.OfferPromotionResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.variety.OfferVariantResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.RsOrderResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.StaffMemberResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.promotion.OrderPromotionResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.rate.OrderRateResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.receipt.ReceiptResponse
import app.loyalty.client.dlp.data.api.responses.embedded.promotion.PromotionCriteriaResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.ChainBriefResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.CityBriefResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.ShopContactsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.ShopServiceResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.brief.ShopBriefResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.ShopPermissionsBriefResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.ShopPermissionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.DeliveryOptionResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.DeliveryOptionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.PaymentOptionResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.PaymentOptionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.WorkScheduleResponse
import app.loyalty.client.dlp.data.api.responses.offer.OfferResponse
import app.loyalty.client.dlp.data.api.responses.offer.OfferShortResponse
import app.loyalty.client.dlp.data.api.responses.orders.order.OrderResponse
import app.loyalty.client.dlp.data.api.responses.orders.order.OrderShortResponse
import app.loyalty.client.dlp.data.api.responses.shop.ShopBaseResponse
import app.loyalty.client.dlp.data.api.responses.shop.ShopItemResponse
import app.loyalty.client.dlp.data.api.responses.shop.ShopResponse
import app.loyalty.client.dlp.data.api.responses.shop.chain.ChainPageResponse
import app.loyalty.client.dlp.data.api.responses.shop.chain.ChainResponse
import app.loyalty.client.dlp.data.api.responses.shop.city.CityResponse
import app.loyalty.client.dlp.data.db.entities.booking.Booking
import app.loyalty.client.dlp.data.db.entities.embedded.booking.BookingShop
import app.loyalty.client.dlp.data.db.entities.embedded.offer.OfferDatesRange
import app.loyalty.client.dlp.data.db.entities.embedded.offer.OfferPermissions
import app.loyalty.client.dlp.data.db.entities.embedded.offer.promo.OfferPromo
import app.loyalty.client.dlp.data.db.entities.embedded.offer.promo.OfferPromotion
import app.loyalty.client.dlp.data.db.entities.embedded.offer.variety.OfferVariant
import app.loyalty.client.dlp.data.db.entities.embedded.offer.variety.category.ProductCategory
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.OrderShop
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.OrderStaffMember
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.RsOrder
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.promotion.OrderPromotion
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.rate.OrderRate
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.OrderReceipt
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.product.OrderProduct
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.product.OrderProductCategory
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.product.OrderProductItem
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.trade.OrderTradeItem
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.trade.OrderTradeOffer
import app.loyalty.client.dlp.data.db.entities.embedded.promotion.PromotionCriteria
import app.loyalty.client.dlp.data.db.entities.embedded.promotion.PromotionDatesRange
import app.loyalty.client.dlp.data.db.entities.embedded.shop.BookingParams
import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopContacts
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopLocation
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopService
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.DeliveryOption
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.DeliveryOptions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.DeliveryPrice
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOption
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOptions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.WorkSchedule
import app.loyalty.client.dlp.data.db.entities.offer.Offer
import app.loyalty.client.dlp.data.db.entities.order.base.Order
import app.loyalty.client.dlp.data.db.entities.profile.account.ProfileEntity
import app.loyalty.client.dlp.data.db.entities.shop.Chain
import app.loyalty.client.dlp.data.db.entities.shop.City
import ui.adapter.CityAdapter
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.loyalty.client.dlp.data.db.entities.shop.extensions.ScheduleStatus
import app.loyalty.client.dlp.data.db.entities.shop.extensions.WorkDay
import app.loyalty.client.ui.ScreenConfig
import app.loyalty.client.ui.screens.profile.feedback.FeedbackAdapter
import app.loyalty.client.ui.screens.profile.history.HistoryAdapter
import app.loyalty.client.ui.widgets.adapters.PropertySpinnerAdapter
import app.loyalty.client.utils.LabeledValue
import app.loyalty.client.utils.TimeDifference
import app.utils.DateDefaults
import app.shared.ui.model.Options
import app.shared.ui.model.Settings
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import io.uployal.drofabeer.R
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import javax.net.ssl.SSLException
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import retrofit2.HttpException
import ua.com.wl.core.extensions.widgets.datePicker2
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.embedded.booking.BookingStatusEnum
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType
import ua.com.wl.dlp.data.db.entities.shop.extensions.WeekDay
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.CoreException
import ua.com.wl.dlp.domain.exceptions.api.ApiErrorType
import ua.com.wl.dlp.utils.DatesComparison
import ua.com.wl.presentation.errors.CurrentShopException

/** Extensions for [BookingShopResponse] **/
fun BookingShopResponse.toBookingShop(bookingShop: BookingShop?): BookingShop = if (bookingShop == null) {
    // Builds the booking shop from the response's own id, name, address, image and phone.
    BookingShop(
        id,
        name,
        address,
        image,
        phone
    )
} else {
    BookingShop(
        id,
        name,
        address,
        image,
        phone
    )
}

/** Extensions for [ShopBriefResponse] **/
fun ShopBriefResponse.toBookingShop(bookingShop: BookingShop?): BookingShop = if (bookingShop == null) {
    // The brief response has no address, so a shop built without a stored one leaves address at
    // its default.
    BookingShop(
        id,
        name,
        image = image,
        phone = phone
    )
} else {
    // With a stored booking shop, its address is kept, because this response carries none; id,
    // name, image and phone are taken from the response.
    BookingShop(
        id,
        name,
        bookingShop.address,
        image,
        phone
    )
}

/**
 * Reduces a brief shop to the four fields an order keeps: id, name, image and phone.
 */
fun ShopBriefResponse.toOrderShop(): OrderShop = OrderShop(id, name, image, phone)

/** Extensions for [ChainBriefResponse] **/
fun ChainBriefResponse.toChain(chain: Chain?): Chain = if (chain == null) {
    // A new chain gets only id and name here; every other field takes the Chain constructor's
    // defaults.
    Chain(id, name)
} else {
    // copy() replaces only id and name, so image, contacts, description and gallery from the
    // stored chain are kept, and position is assigned again so the list order stays put.
    chain.copy(id = id, name = name).also {
        it.position = chain.position
    }
}

/** Extensions for [ChainPageResponse] :: [ShopItemResponse] **/
fun ChainPageResponse<ShopItemResponse>.toChain(position: Int, chain: Chain?): Chain = if (chain == null) {
    // A null gallery becomes an empty list, so the stored chain never holds a null gallery.
    Chain(
        id,
        name,
        image,
        contacts.toShopContacts(),
        description,
        gallery = gallery?.toMutableList() ?: emptyList()
    )
} else {
    chain.copy(
        id = id,
        name = name,
        image = image,
        contacts = contacts.toShopContacts(),
        description = description,
        gallery = gallery?.toMutableList() ?: emptyList()
    )
}.also {
    // Unlike the other chain mappers, position comes from the caller in both branches, so a paged
    // load can reorder stored chains.
    it.position = position
}

/** Extensions for [ChainResponse] **/
fun ChainResponse.toChain(chain: Chain?): Chain = if (chain == null) {
    // Arguments are positional, so they must stay in the order of the Chain constructor: id, name,
    // image, contacts, description, details, gallery.
    Chain(
        id,
        name,
        image,
        contacts.toShopContacts(),
        description,
        details,
        gallery?.toMutableList() ?: emptyList()
    )
} else {
    // This positional copy replaces every field listed here; only the position below is carried
    // over from the stored chain.
    chain.copy(
        id,
        name,
        image,
        contacts.toShopContacts(),
        description,
        details,
        gallery?.toMutableList() ?: emptyList()
    ).also {
        // position is set after copy() so a refreshed chain keeps the place it had in the stored
        // list.
        it.position = chain.position
    }
}

/** Extensions for [HistoryAdapter.Item] and [FeedbackAdapter.Item] **/
val HistoryAdapter.Item.creationDate: String
    get() = DateDefaults.format("yyyy-MM-dd", data?.createdAt)


/**
 * Formats the item's createdAt as yyyy-MM-dd through DateDefaults, the same as the history item
 * above.
 */
val FeedbackAdapter.Item.creationDate: String
    get() = DateDefaults.format("yyyy-MM-dd", data?.createdAt)


/** Extensions for [OfferShortResponse] **/
fun OfferShortResponse.toOffer(offer: Offer?): Offer = if (offer == null) {
    // A short offer carries no description, activation price, price rule JSON or header template,
    // so those slots are null for a new offer.
    Offer(
        id,
        name,
        cashbackAmount,
        image,
        sku,
        currencyName,
        null,
        null,
        type,
        period,
        shouldBeShownInOffers,
        datesRange?.toOfferDatesRange(),
        isActive,
        isDeleted,
        variant.toOfferVariant(),
        promo?.toOfferPromo(),
        permissions.toOfferPermissions(),
        null,
        null,
        null,
        sortOrder,
        updatedAt
    )
} else {
    // Named arguments leave out the description and pricing fields, so values stored from an
    // earlier full OfferResponse are kept when the list is refreshed with short data.
    offer.copy(
        id = id,
        name = name,
        cashbackAmount = cashbackAmount,
        image = image,
        sku = sku,
        currencyName = currencyName,
        type = type,
        period = period,
        shouldBeShownInOffers = shouldBeShownInOffers,
        datesRange = datesRange?.toOfferDatesRange(),
        isActive = isActive,
        isDeleted = isDeleted,
        variant = variant.toOfferVariant(),
        promo = promo?.toOfferPromo(),
        permissions = permissions.toOfferPermissions(),
        sortOrder = sortOrder,
        updatedAt = updatedAt
    ).also {
        // position and cityId are set after copy() so list order and city binding, which this
        // response does not supply, carry over.
        it.position = offer.position
        it.cityId = offer.cityId
    }
}

/**
 * A lenient Gson accepts JSON that strict parsing would reject, such as unquoted names or
 * single-quoted strings.
 */
fun createGson(): Gson = GsonBuilder()
    .setLenient()
    .create()

/** Extensions for [OfferResponse] **/
fun OfferResponse.toOffer(offer: Offer?): Offer = if (offer == null) {
    // Unlike the short mapping, every Offer field is filled here, including description,
    // activation price, price rule JSON and header template.
    Offer(
        id,
        name,
        cashbackAmount,
        image,
        sku,
        currencyName,
        descriptionMarkdown,
        descriptionName,
        type,
        period,
        shouldBeShownInOffers,
        datesRange?.toOfferDatesRange(),
        isActive,
        isDeleted,
        variant.toOfferVariant(),
        promo?.toOfferPromo(),
        permissions.toOfferPermissions(),
        activationPrice,
        additionalPriceApplyJson,
        headerTemplate,
        sortOrder,
        updatedAt
    )
} else {
    // All arguments are positional, so this list must follow the Offer constructor's parameter
    // order exactly, or values land in the wrong fields without a compile error wherever the types
    // match.
    offer.copy(
        id,
        name,
        cashbackAmount,
        image,
        sku,
        currencyName,
        descriptionMarkdown,
        descriptionName,
        type,
        period,
        shouldBeShownInOffers,
        datesRange?.toOfferDatesRange(),
        isActive,
        isDeleted,
        variant.toOfferVariant(),
        promo?.toOfferPromo(),
        permissions.toOfferPermissions(),
        activationPrice,
        additionalPriceApplyJson,
        headerTemplate,
        sortOrder,
        updatedAt
    ).also {
        it.position = offer.position
        it.cityId = offer.cityId
    }
}

/**
 * Returns the top-level elements inside the parsed HTML body; a null input, or any exception while
 * parsing, gives null instead.
 */
fun parseHtmlBody(html: String?): Elements? {
    if (html != null) {
        try {
            val document = Jsoup.parse(html)
            // Only direct children of body are returned; text placed straight in body outside any
            // element is not part of the result.
            return document.body().children()
        } catch (e: Exception) {
        }
    }
    return null
}

/** Extensions for [OfferPromotionResponse] **/
fun OfferPromotionResponse.toOfferPromotion(): OfferPromotion = OfferPromotion(
    id,
    type?.let { PromotionType.valueOf(it.name) },
    title,
    description,
    criteria.toPromotionCriteria()
)

/** Extensions for [OfferVariantResponse] **/
fun OfferVariantResponse.toOfferVariant(): OfferVariant = OfferVariant(
    id,
    type?.let { OfferVariantType.valueOf(it.name) },
    name,
    unit,
    sku,
    image,
    category?.run {
        // The category is mapped only when present; a variant without one keeps a null category.
        ProductCategory(
            id,
            parentId,
            name
        )
    },
    barcode,
    price,
    quantity
)

/** Extensions for [OrderShortResponse] **/
fun OrderShortResponse.toOrder(position: Int, order: Order?): Order = if (order == null) {
    // A short order has no payment type, staff member, receipt or promotions, so those are null on
    // a new order.
    Order(
        id,
        status,
        createdAt,
        comment,
        amount,
        null,
        rate?.toOrderRate(),
        shop?.toOrderShop(),
        null,
        rsOrder?.toRsOrder(),
        null,
        null
    )
} else {
    // Named arguments skip paymentType, staffMember, receipt and promotions, so details loaded
    // earlier from a full OrderResponse are kept across list refreshes.
    order.copy(
        id = id,
        status = status,
        createdAt = createdAt,
        comment = comment,
        amount = amount,
        rate = rate?.toOrderRate(),
        shop = shop?.toOrderShop(),
        rsOrder = rsOrder?.toRsOrder()
    )
}.also {
    // The caller's position overwrites any stored one in both branches, so the list order follows
    // the page just loaded.
    it.position = position
}

/** Extensions for [OrderResponse] **/
fun OrderResponse.toOrder(order: Order?): Order = if (order == null) {
    // A full order fills every field, and receipt is mapped without a null check, so the response
    // must carry one.
    Order(
        id,
        status,
        createdAt,
        comment,
        amount,
        paymentType,
        rate?.toOrderRate(),
        shop?.toOrderShop(),
        staffMember?.toOrderStaffMember(),
        rsOrder?.toRsOrder(),
        receipt.toOrderReceipt(),
        promotions?.toOrderPromotions()
    )
} else {
    // Positional copy: arguments must follow the Order constructor order; every field is replaced
    // and only position is carried over below.
    order.copy(
        id,
        status,
        createdAt,
        comment,
        amount,
        paymentType,
        rate?.toOrderRate(),
        shop?.toOrderShop(),
        staffMember?.toOrderStaffMember(),
        rsOrder?.toRsOrder(),
        receipt.toOrderReceipt(),
        promotions?.toOrderPromotions()
    ).also {
        it.position = order.position
    }
}

/**
 * A null profile makes the left side null, which never equals an Int, so the result is false.
 */
fun hasReferenceId(profile: ProfileEntity?, id: Int): Boolean = profile?.referenceId == id

/** Extensions for [OrderPromotionResponse] **/
fun List<OrderPromotionResponse>.toOrderPromotions(): List<OrderPromotion> = this.map {
    // PromotionType.valueOf throws IllegalArgumentException if the response type's name has no
    // PromotionType constant of the same name, so the two enums must keep matching names.
    OrderPromotion(
        it.id,
        it.type?.let { type -> PromotionType.valueOf(type.name) },
        it.title,
        it.description,
        it.criteria.toPromotionCriteria()
    )
}

/**
 * A null city counts as not selected.
 */
fun isCitySelected(city: City?): Boolean = city?.isSelected ?: false

/** Extensions for [ReceiptResponse] **/
fun ReceiptResponse.toOrderReceipt(): OrderReceipt = OrderReceipt(
    number,
    total,
    date,
    cashier,
    fiscalNumber,
    tradeItems?.map { item ->
        OrderTradeItem(
            item.id,
            item.name,
            item.price,
            item.quantity,
            item.discount,
            item.unit,
            item.bonus,
            item.total,
            item.offer.let { OrderTradeOffer(it.id, it.name, it.image) }
        )
    },
    productItems?.map { item ->
        OrderProductItem(
            item.name,
            item.quantity,
            item.total,
            item.price,
            item.discount,
            item.bonus,
            item.unit,
            item.product.let {
                // product and category are read without null checks, so each product item in the
                // receipt must carry both.
                OrderProduct(
                    it.id,
                    it.name,
                    it.image,
                    it.description,
                    it.category.let { category -> OrderProductCategory(category.id, category.name) }
                )
            }
        )
    }
)

/** Extensions for [PromotionCriteriaResponse] **/
fun PromotionCriteriaResponse.toPromotionCriteria(): PromotionCriteria = PromotionCriteria(
    datesRange?.let { PromotionDatesRange(it.start, it.end) },
    condition
)

/** Extensions for [ShopResponse] **/
fun ShopResponse.toShop(shop: Shop?): Shop = if (shop == null) {
    // New shops get permissions mapped with no stored permissions to merge into, and a null images
    // list becomes empty.
    Shop(
        id,
        name,
        description,
        logo,
        location.toShopLocation(),
        address,
        contacts.toShopContacts(),
        isFavorite,
        permissions.toShopPermissions(null),
        timezone,
        workingHours,
        images?.toMutableList() ?: emptyList(),
        services.toShopServices()
    )
} else {
    // Permissions are merged into the stored ones rather than replaced, so any permission fields
    // this response lacks keep their stored values.
    shop.copy(
        id = id,
        name = name,
        description = description,
        logo = logo,
        location = location.toShopLocation(),
        address = address,
        contacts = contacts.toShopContacts(),
        isFavorite = isFavorite,
        permissions = permissions.toShopPermissions(shop.permissions),
        timezone = timezone,
        workingHours = workingHours,
        images = images?.toMutableList() ?: emptyList(),
        services = services.toShopServices()
    ).also {
        // bookingParams and deliveryDate are user choices held only on the stored shop; they are
        // copied so the new shop does not share those objects with the old one.
        it.position = shop.position
        it.bookingParams = shop.bookingParams?.copy()
        it.deliveryDate = shop.deliveryDate?.copy()
    }
}

/**
 * Runs the caller's block on a fresh Options.Builder, then reads title, message, image and action
 * from it, so the block must set them before it returns.
 */
fun buildOptions(init: Options.Builder.() -> Unit): Options {
    val builder = Options.Builder()
    builder.init()
    return Options(builder.title, builder.message, builder.image, builder.action)
}

/** Extensions for [ShopBaseResponse] **/
fun ShopBaseResponse<ShopPermissionsBriefResponse>.toShop(position: Int, shop: Shop?): Shop = if (shop == null) {
    // A brief shop response has no description, contacts, images or services, so a new shop leaves
    // those at the Shop constructor's defaults.
    Shop(
        id = id,
        name = name,
        logo = logo,
        location = location.toShopLocation(),
        address = address,
        isFavorite = isFavorite,
        permissions = permissions.toShopPermissions(),
        timezone = timezone,
        workingHours = workingHours,
        chain = chain
    )
} else {
    // Fields not named here, such as description, contacts, images and services from an earlier
    // full load, stay as stored.
    shop.copy(
        id = id,
        name = name,
        logo = logo,
        location = location.toShopLocation(),
        address = address,
        isFavorite = isFavorite,
        permissions = permissions.toShopPermissions(shop.permissions),
        timezone = timezone,
        workingHours = workingHours,
        chain = chain
    ).also {
        // Booking and pre-order choices are copied from the stored shop, since the response does
        // not carry them.
        it.bookingParams = shop.bookingParams?.copy()
        it.deliveryDate = shop.deliveryDate?.copy()
    }
}.also {
    // position comes from the caller in both branches, so it follows the page just loaded.
    it.position = position
}

/**
 * Same builder pattern as buildOptions: only id, title, message and image set in the block reach
 * the Settings.
 */
fun buildSettings(init: Settings.Builder.() -> Unit): Settings {
    val builder = Settings.Builder()
    builder.init()
    return Settings(builder.id, builder.title, builder.message, builder.image)
}

/**
 * Builds a tel: URI from the phone and opens it with ACTION_VIEW; any exception from
 * startActivity, such as no app handling tel:, is swallowed, so the call simply does nothing.
 */
fun callPhone(context: Context, phone: String?) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("tel:$phone")
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * Wraps a plain-text share intent in a system chooser titled with the given title; launch failures
 * are swallowed.
 */
fun shareText(activity: Activity, title: String?, content: String?) {
    val intent = ShareCompat.IntentBuilder.from(activity)
        .setType("text/plain")
        .setText(content)
        .intent
    val chooser = Intent.createChooser(
        intent, title
    )
    try {
        activity.startActivity(chooser)
    } catch (e: Exception) {
    }
}

/** Extensions for [ShopPermissionsBriefResponse] **/
fun ShopPermissionsBriefResponse.toShopPermissions(permissions: ShopPermissions? = null): ShopPermissions =
    if (permissions != null) {
        // copy() replaces only the six flags, so payment, delivery and work-schedule details
        // stored from a full shop load are kept.
        permissions.copy(
            limit = limit,
            isBookingAvailable = isBookingAvailable,
            isPreOrderAvailable = isPreOrderAvailable,
            isDeliveryAvailable = isDeliveryAvailable,
            isPickupAvailable = isPickupAvailable,
            isInShopAvailable = isInShopAvailable
        )
    } else {
        // Without stored permissions, only the six flags are set and the rest take the
        // ShopPermissions constructor's defaults.
        ShopPermissions(
            limit,
            isBookingAvailable,
            isPreOrderAvailable,
            isDeliveryAvailable,
            isPickupAvailable,
            isInShopAvailable
        )
    }

/**
 * Opens the URL with ACTION_VIEW; exceptions from parsing or launching, for example no app able to
 * open it, are swallowed.
 */
fun openUrl(context: Context, url: String?) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}

/** Extensions for [ShopPermissionsResponse] **/
fun ShopPermissionsResponse.toShopPermissions(permissions: ShopPermissions?): ShopPermissions =
    if (permissions != null) {
        // Positional copy: all twelve fields are replaced, in ShopPermissions constructor order,
        // so this branch gives the same result as building a new object.
        permissions.copy(
            limit,
            isBookingAvailable,
            isPreOrderAvailable,
            isDeliveryAvailable,
            isPickupAvailable,
            isInShopAvailable,
            paymentOptions.toShopPreOrderPaymentOptions(),
            deliveryOptions.toShopPreOrderDeliveryOptions(),
            deliveryDescription,
            deliveryPrices.map { DeliveryPrice(it.minSum, it.price) },
            workSchedule.map { it.toShopPreOrderWorkSchedule() },
            isOnlinePaymentAvailable
        )
    } else {
        // Each delivery price keeps only minSum and price, and each work-schedule entry goes
        // through toShopPreOrderWorkSchedule.
        ShopPermissions(
            limit,
            isBookingAvailable,
            isPreOrderAvailable,
            isDeliveryAvailable,
            isPickupAvailable,
            isInShopAvailable,
            paymentOptions.toShopPreOrderPaymentOptions(),
            deliveryOptions.toShopPreOrderDeliveryOptions(),
            deliveryDescription,
            deliveryPrices.map { DeliveryPrice(it.minSum, it.price) },
            workSchedule.map { it.toShopPreOrderWorkSchedule() },
            isOnlinePaymentAvailable
        )
    }

/** Extensions for [Shop] **/
fun Shop.actualPreOrderWorkSchedule(context: Context): String {
    // A shop without permissions or without a work schedule throws IllegalStateException, so
    // callers must only ask for shops whose full permissions are loaded.
    val schedule = permissions?.workSchedule ?: error("Shop permissions are empty.")
    // Entries are sorted by day number first, so 0 to 6 for single days come before 7 and 8 for
    // the grouped entries.
    val workDays = toWorkDays(schedule.sortedBy { it.day })
    // An empty schedule is shown as the round-the-clock text rather than as an empty string.
    return if (workDays.isEmpty()) {
        context.getString(R.string.dlp_schedule_round_the_clock)
    } else {
        val builder = StringBuilder()
        // One formatted line per work day, joined with newlines and no trailing newline.
        workDays.forEachIndexed { index, workDay ->
            builder.append(workDay.format(context))
            if (index != workDays.lastIndex) {
                builder.append("\n")
            }
        }
        builder.toString()
    }
}

/**
 * Checks the pre-order schedule against the device's current weekday and HH:mm time.
 */
fun Shop.preOrderWorkScheduleStatus(): ScheduleStatus {
    // Two Calendar instances are read, one for the weekday and one for the time; both use the
    // default time zone.
    val dayOfWeek = currentCalendar().get(Calendar.DAY_OF_WEEK)
    val time = currentCalendar().time
    return scheduleStatus(this, dayOfWeek, formatDate("HH:mm", time))
}

/**
 * Decides whether the shop is open at the given weekday and HH:mm time from its pre-order work
 * schedule.
 */
private fun scheduleStatus(shop: Shop, dayOfWeek: Int, time: String): ScheduleStatus {
    val schedule = shop.permissions?.workSchedule
    // No schedule, or an empty one, is treated as always open.
    if (schedule.isNullOrEmpty()) {
        return ScheduleStatus.Open
    }
    val workDays = toWorkDays(schedule.sortedBy { it.day })
    // Each Calendar weekday matches its own entry plus the grouped one: Monday to Friday also
    // match MON_FRI, and Saturday and Sunday also match SAT_SUN.
    var dayWorkDays: List<WorkDay> = when (dayOfWeek) {
        Calendar.SUNDAY -> workDays.filter { it.weekDay == WeekDay.SUNDAY || it.weekDay == WeekDay.SAT_SUN }
        Calendar.MONDAY -> workDays.filter { it.weekDay == WeekDay.MONDAY || it.weekDay == WeekDay.MON_FRI }
        Calendar.TUESDAY -> workDays.filter { it.weekDay == WeekDay.TUESDAY || it.weekDay == WeekDay.MON_FRI }
        Calendar.WEDNESDAY -> workDays.filter { it.weekDay == WeekDay.WEDNESDAY || it.weekDay == WeekDay.MON_FRI }
        Calendar.THURSDAY -> workDays.filter { it.weekDay == WeekDay.THURSDAY || it.weekDay == WeekDay.MON_FRI }
        Calendar.FRIDAY -> workDays.filter { it.weekDay == WeekDay.FRIDAY || it.weekDay == WeekDay.MON_FRI }
        Calendar.SATURDAY -> workDays.filter { it.weekDay == WeekDay.SATURDAY || it.weekDay == WeekDay.SAT_SUN }
        else -> emptyList()
    }
    // When the day has entries for which isRange() is true and others for which it is false, only
    // the latter are kept, so they win over the former.
    if (dayWorkDays.any { it.isRange() } && dayWorkDays.any { !it.isRange() }) {
        dayWorkDays = dayWorkDays.filter { !it.isRange() }
    }
    // Likewise, entries for which isAllDay() is false win over those for which it is true when the
    // day has both.
    if (dayWorkDays.any { it.isAllDay() } && dayWorkDays.any { !it.isAllDay() }) {
        dayWorkDays = dayWorkDays.filter { !it.isAllDay() }
    }
    // No entry for the day means closed; the full week is passed along with Closed.
    if (dayWorkDays.isEmpty()) {
        return ScheduleStatus.Closed(workDays)
    }
    // Open if the time falls in any entry's window; with from 09:00 and to 18:00, a time of 09:30
    // compares as AFTER the start and BEFORE the end.
    for (workDay in dayWorkDays) {
        if (compareDates("HH:mm", time, workDay.from).nowOrAfter() &&
            compareDates("HH:mm", time, workDay.to).nowOrBefore()
        ) {
            return ScheduleStatus.Open
        }
    }
    // The day has entries, but the time falls outside every one of them.
    return ScheduleStatus.Closed(workDays)
}

/**
 * Checks the schedule for a chosen date and time instead of now; only the weekday of the date is
 * used.
 */
fun Shop.preOrderWorkScheduleStatus(yearMonthDay: String, hoursMinutes: String): ScheduleStatus {
    // parseDate throws on text that does not match yyyy-MM-dd, and a null result turns into
    // IllegalStateException here.
    val date = parseDate("yyyy-MM-dd", yearMonthDay) ?: error("Cannot parse date")
    val calendar = currentCalendar()
    calendar.time = date
    return scheduleStatus(this, calendar.get(Calendar.DAY_OF_WEEK), hoursMinutes)
}

/**
 * Changes this shop in place and returns it for chaining; the params are copied so later edits to
 * the argument do not reach the shop.
 */
fun Shop.withBookingParams(bookingParams: BookingParams?): Shop {
    this.bookingParams = bookingParams?.copy()
    return this
}

/**
 * Same in-place pattern as withBookingParams, for the pre-order delivery date.
 */
fun Shop.withPreOrderParams(preOrderParams: DeliveryDate?): Shop {
    this.deliveryDate = preOrderParams?.copy()
    return this
}

/**
 * A flow that emits one empty PagingData and completes, for screens that need a paging source
 * before any data exists.
 */
fun <T : Any> createFlow(): Flow<PagingData<T>> = flowOf(PagingData.empty())

/**
 * A flow that emits a single null and completes.
 */
fun <T> createEmptyFlow(): Flow<T?> = flowOf(null)

/**
 * Runs the block on a fresh ProfileRequest.Builder and copies the fields the builder exposes into
 * the request.
 */
fun buildProfileRequest(init: ProfileRequest.Builder.() -> Unit): ProfileRequest {
    val builder = ProfileRequest.Builder()
    builder.init()
    // The nulls fill constructor slots the builder does not expose, so those request fields are
    // always null from this helper.
    return ProfileRequest(
        builder.firstName,
        builder.lastName,
        builder.patronymic,
        builder.email,
        null,
        builder.gender,
        null,
        builder.birthday,
        builder.cityId,
        null,
        null,
        builder.phone,
        builder.language
    )
}

/** Extensions for [ShopServiceResponse] **/
fun List<ShopServiceResponse>.toShopServices(): List<ShopService> = this.map {
    // Keeps only each service's id and name, in the response's order.
    ShopService(
        it.id,
        it.name
    )
}

/**
 * Turns stored schedule rows into WorkDay values, carrying their open and close times unchanged.
 */
private fun toWorkDays(schedule: List<WorkSchedule>): List<WorkDay> = schedule.map {
    val day = when (it.day) {
        0 -> WeekDay.MONDAY
        1 -> WeekDay.TUESDAY
        2 -> WeekDay.WEDNESDAY
        3 -> WeekDay.THURSDAY
        4 -> WeekDay.FRIDAY
        5 -> WeekDay.SATURDAY
        6 -> WeekDay.SUNDAY
        // Day numbers 0 to 6 run from Monday to Sunday, so 6 is Sunday; 7 and 8 stand for the
        // grouped weekday and weekend entries.
        7 -> WeekDay.MON_FRI
        8 -> WeekDay.SAT_SUN
        else -> error("Day number must be in range from 0 to 8.")
    }
    WorkDay(day, it.openTime, it.closeTime)
}

/**
 * Shows a short toast and returns it; the caller should keep the result and pass it back next time
 * so the old toast is cancelled first.
 */
fun showToast(toast: Toast?, appContext: Context, text: String?): Toast {
    // Cancelling first stops toasts from queueing up when this is called quickly in a row.
    toast?.cancel()
    val newToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT).apply {
        // Places the toast bottom-centre, raised by 50 passed through dpToPx.
        setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dpToPx(50))
    }
    newToast.show()
    return newToast
}

/**
 * Same builder pattern as buildOptions; the two null slots are ScreenConfig fields the builder
 * does not expose.
 */
fun buildScreenConfig(init: ScreenConfig.Builder.() -> Unit): ScreenConfig {
    val builder = ScreenConfig.Builder()
    builder.init()
    return ScreenConfig(
        builder.title,
        builder.subtitle,
        builder.icon,
        builder.menu,
        null,
        builder.background,
        null,
        builder.showBack,
        builder.showToolbar,
        builder.showBottomBar
    )
}

/**
 * Reads a theme attribute from this context, resolving references unless told not to, and returns
 * the raw data word, e.g. a color int.
 */
fun Context.resolveAttribute(attr: Int, resolveRefs: Boolean = true): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, resolveRefs)
    // If the theme lacks the attribute, the fresh TypedValue's data stays 0, so 0 is returned.
    return value.data
}

/**
 * Splits the time from start to end into days, hours, minutes and seconds; blank or unparsable
 * input yields the empty TimeDifference.
 */
fun timeDifference(pattern: String, start: String?, end: String?, remaindersOnly: Boolean = false): TimeDifference {
    if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
        val startDate = stringToDate(pattern, start)
        val endDate = stringToDate(pattern, end)
        if (startDate != null && endDate != null) {
            // A negative difference, where end is before start, gives negative parts.
            var difference = endDate.time - startDate.time
            val secondsInMinute = 60L
            val millisInMinute = secondsInMinute * 1000L
            val millisInHour = secondsInMinute * millisInMinute
            val millisInDay = 24 * millisInHour
            val days = difference / millisInDay
            // Without remaindersOnly every part is a full total: 10:00 to 11:30 gives 0 days, 1
            // hour, 90 minutes, 5400 seconds.
            if (remaindersOnly) {
                difference %= millisInDay
            }
            val hours = difference / millisInHour
            if (remaindersOnly) {
                difference %= millisInHour
            }
            val minutes = difference / millisInMinute
            // With remaindersOnly each unit keeps only what the larger one left, so 10:00 to 11:30
            // gives 0 days, 1 hour, 30 minutes, 0 seconds.
            val seconds = (if (remaindersOnly) difference % millisInMinute else difference) / 1000L
            return TimeDifference(days, hours, minutes, seconds)
        }
        return TimeDifference()
    }
    return TimeDifference()
}

/**
 * Builds, shows and returns a text dialog; title, message and each button appear only when their
 * text is not null.
 */
fun showMessageDialog(
    windowContext: Context,
    title: String? = null,
    message: String? = null,
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    negativeText: String? = null,
    negativeClick: ((MaterialDialog) -> Unit)? = null,
    positiveText: String? = null,
    positiveClick: ((MaterialDialog) -> Unit)? = null
): MaterialDialog {
    val dialog = MaterialDialog(windowContext)
    // Binding to a lifecycle owner lets Material Dialogs dismiss the dialog when that owner is
    // destroyed; a plain Context gets no such binding.
    if (windowContext is LifecycleOwner) {
        dialog.lifecycleOwner(windowContext)
    }
    if (title != null) {
        dialog.title(text = title)
    }
    if (message != null) {
        dialog.message(text = message)
    }
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelOnTouchOutside)
    // A button passed without text is not added even if a click callback is supplied.
    if (negativeText != null) {
        dialog.negativeButton(text = negativeText, click = negativeClick)
    }
    if (positiveText != null) {
        dialog.positiveButton(text = positiveText, click = positiveClick)
    }
    dialog.show()
    return dialog
}

/**
 * Takes the current time, applies the optional calendar operation through with, and formats the
 * result with the pattern.
 */
fun currentDateFormatted(pattern: String, operation: CalendarOperation?): String {
    val calendar = calendarInstance()
    return dateToString(pattern, calendar.with(operation).time)
}

fun currentDate(operation: CalendarOperation? = null): String = currentDateFormatted("yyyy-MM-dd", operation)

fun currentDateTime(operation: CalendarOperation? = null): String = currentDateFormatted("yyyy-MM-dd HH:mm", operation)

/**
 * Builds a new SimpleDateFormat on each call, so no formatter state is shared between threads.
 */
fun formatDate(pattern: String, date: Date, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(pattern, locale).format(date)

/**
 * Builds, shows and returns a date picker; minDate, maxDate and currentDate are passed to
 * datePicker2, which calls dateCallback with the chosen date.
 */
fun showDatePickerDialog(
    windowContext: Context,
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    minDate: Calendar? = null,
    maxDate: Calendar? = null,
    currentDate: Calendar? = null,
    dateCallback: (MaterialDialog, Calendar) -> Unit
): MaterialDialog {
    val dialog = MaterialDialog(windowContext)
    if (windowContext is LifecycleOwner) {
        dialog.lifecycleOwner(windowContext)
    }
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelOnTouchOutside)
    // The picker must be set up before show() so the dialog opens with it in place.
    dialog.datePicker2(minDate, maxDate, currentDate, dateCallback)
    dialog.show()
    return dialog
}

/**
 * Defaults to non-cancelable, so the caller must dismiss the returned dialog itself when the work
 * ends.
 */
fun showProgressDialog(
    windowContext: Context,
    message: String? = null,
    cancelable: Boolean = false,
    cancelOnTouchOutside: Boolean = false
): MaterialDialog {
    val dialog = MaterialDialog(windowContext)
    if (windowContext is LifecycleOwner) {
        dialog.lifecycleOwner(windowContext)
    }
    // The progress layout is only set when there is a message to show in it; without one the
    // dialog has no custom view.
    if (message != null) {
        dialog.customView(R.layout.md_progress, scrollable = false)
        dialog.getCustomView()
            .findViewById<AppCompatTextView>(R.id.progress_message_text_view)
            .text = message
    }
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelOnTouchOutside)
    dialog.show()
    return dialog
}

/**
 * Shows a single-choice list; initialSelection -1 selects nothing.
 */
fun showSingleChoiceDialog(
    windowContext: Context,
    title: String? = null,
    initialSelection: Int = -1,
    variants: List<CharSequence>,
    waitForPositiveButton: Boolean = false,
    selection: ((MaterialDialog, Int, CharSequence) -> Unit)? = null,
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true
): MaterialDialog {
    val dialog = MaterialDialog(windowContext)
    if (windowContext is LifecycleOwner) {
        dialog.lifecycleOwner(windowContext)
    }
    if (title != null) {
        dialog.title(text = title)
    }
    // With waitForPositiveButton false, selection runs as soon as an item is tapped, with the
    // dialog, the item index and its text.
    dialog.listItemsSingleChoice(
        items = variants,
        initialSelection = initialSelection,
        waitForPositiveButton = waitForPositiveButton,
        selection = selection
    )
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelOnTouchOutside)
    dialog.show()
    return dialog
}

/**
 * Encodes the content with ZXing in the chosen format and paints set modules in color and others
 * in backgroundColor; any encoding exception gives null.
 */
fun createBarcodeBitmap(
    width: Int,
    height: Int,
    color: Int,
    backgroundColor: Int,
    barcodeFormat: Configurator.BarcodeFormat,
    content: String?
): Bitmap? {
    val bitMatrix = try {
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // A zero margin asks the encoder not to add its own quiet zone, so the code fills the
        // whole bitmap.
        hints[EncodeHintType.MARGIN] = 0
        // Content outside Latin-1 needs an explicit charset
        val encoding = if (content != null && content.any { it > '\u00ff' }) "UTF-8" else null
        if (encoding != null) {
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        MultiFormatWriter().encode(
            content, barcodeFormat.toZxingFormat(), width, height, hints
        )
    } catch (e: Exception) {
        return null
    }
    val matrixWidth = bitMatrix.width
    val matrixHeight = bitMatrix.height
    // Pixels are stored row by row: in a 3-wide matrix, module (1, 2) lands at index 2 * 3 + 1 =
    // 7.
    val pixels = IntArray(matrixWidth * matrixHeight)
    for (y in 0 until matrixHeight) {
        val offset = y * matrixWidth
        for (x in 0 until matrixWidth) {
            pixels[offset + x] = if (bitMatrix.get(x, y)) color else backgroundColor
        }
    }
    // The bitmap takes the encoder's matrix size, which may differ from the requested one, e.g. a
    // code wider than the requested width.
    val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
    // The stride equals the matrix width because the pixel array holds exactly one row per matrix
    // row with no padding.
    bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
    return bitmap
}

/** Extensions for [BookingResponse] **/
fun BookingResponse.toBooking(booking: Booking?): Booking = if (booking == null) {
    // A new booking maps its shop with no stored shop to merge into.
    Booking(
        bookingId,
        status.toBookingStatus(),
        date,
        time,
        comment,
        tableNumber,
        isConfirmed,
        guestsCount,
        duration,
        isCanceled,
        isVisited,
        createdAt,
        shop.toBookingShop(null)
    )
} else {
    // Positional copy in Booking constructor order; the shop mapping gets the stored shop, and
    // position is carried over below.
    booking.copy(
        bookingId,
        status.toBookingStatus(),
        date,
        time,
        comment,
        tableNumber,
        isConfirmed,
        guestsCount,
        duration,
        isCanceled,
        isVisited,
        createdAt,
        shop.toBookingShop(booking.shop)
    ).also {
        // Keeps the stored list position, since the full booking response does not set one.
        it.position = booking.position
    }
}

/** Extensions for [BookingShortResponse] **/
fun BookingShortResponse.toBooking(position: Int, booking: Booking?): Booking = if (booking == null) {
    Booking(
        bookingId,
        status.toBookingStatus(),
        date,
        time,
        comment,
        isConfirmed = isConfirmed,
        guestsCount = guestsCount,
        duration = duration,
        isCanceled = isCanceled,
        isVisited = isVisited,
        createdAt = createdAt,
        shop = shop.toBookingShop(null)
    )
} else {
    booking.copy(
        bookingId = bookingId,
        status = status.toBookingStatus(),
        date = date,
        time = time,
        comment = comment,
        isConfirmed = isConfirmed,
        guestsCount = guestsCount,
        duration = duration,
        isCanceled = isCanceled,
        isVisited = isVisited,
        createdAt = createdAt,
        shop = shop.toBookingShop(booking.shop)
    )
}.also {
    // The caller's position overwrites the stored one in both branches, following the page just
    // loaded.
    it.position = position
}

/**
 * A null value gives 0; values beyond float precision round, e.g. 16,777,217 becomes 16,777,216.
 */
fun longToFloat(value: Long?): Float {
    var result = 0.0F
    if (value != null) {
        try {
            result = value.toFloat()
        } catch (e: Exception) {
        }
    }
    return result
}

/**
 * Trims before parsing, so " 2.5 " gives 2.5; null or unparsable text, such as "1,5" with a comma,
 * gives 0.
 */
fun stringToFloat(value: String?): Float {
    var result = 0.0F
    if (value != null) {
        try {
            result = value.trim().toFloat()
        } catch (e: Exception) {
        }
    }
    return result
}

/**
 * Null or non-integer text, e.g. "12.0", gives 0 instead of throwing.
 */
fun stringToInt(value: String?): Int {
    var result = 0
    if (value != null) {
        try {
            result = value.trim().toInt()
        } catch (e: Exception) {
        }
    }
    return result
}

/** Extensions for [BookingStatusEnum] **/
fun BookingStatusEnum?.toBookingStatus(): BookingStatus? = if (this == null) null else BookingStatus.valueOf(name)

/**
 * Paging 3 arguments in order: page size 10, prefetch distance 10, no placeholders, initial load
 * 10.
 */
fun smallPagingConfig(): PagingConfig = PagingConfig(10, 10, false, 10)

/**
 * Each call returns a new Calendar set to now in the default time zone and locale.
 */
fun currentCalendar(): Calendar = Calendar.getInstance()

fun calendarInstance(): Calendar = Calendar.getInstance()

/** Extensions for [CityBriefResponse] **/
fun CityBriefResponse.toCity(isSelected: Boolean): City = City(id, name, isSelected)

/** Extensions for [CityResponse] **/
fun CityResponse.toCity(isSelected: Boolean): City = City(id, name, isSelected)

/**
 * Page size 40, prefetch 20, no placeholders, and a first load of 60 items.
 */
fun defaultPagingConfig(): PagingConfig = PagingConfig(40, 20, false, 60)

/** Extensions for [DatesRangeResponse] **/
fun DatesRangeResponse.toOfferDatesRange(): OfferDatesRange = OfferDatesRange(
    start,
    end
)

/** Extensions for [OfferPermissionsResponse] **/
fun OfferPermissionsResponse.toOfferPermissions(): OfferPermissions = OfferPermissions(
    canBePurchased,
    canBeFavorite
)

/**
 * Reads one query parameter without URL-decoding; "a?x=1&y" gives "1" for x and null for y,
 * because y has no "=".
 */
fun getQueryParameter(url: String, key: String): String? {
    if (url.contains("?")) {
        val query = url.substring(url.indexOf("?") + 1)
        // Everything after the first "?" is split on "&", and the first pair whose name matches
        // wins, so later duplicates are ignored.
        for (pair in query.split("&")) {
            val parts = pair.split("=")
            if (parts[0] == key) {
                // A value that itself contains "=" is cut at it: "t=a=b" gives "a".
                return parts.getOrNull(1)
            }
        }
    }
    return null
}

/** Extensions for [OfferPromoResponse] **/
fun OfferPromoResponse.toOfferPromo(): OfferPromo = OfferPromo(
    isEnabled,
    promotion?.toOfferPromotion(),
    secondaryPromotion?.toOfferPromotion()
)

/**
 * Page size 50, prefetch 20, no placeholders, first load 60.
 */
fun largePagingConfig(): PagingConfig = PagingConfig(50, 20, false, 60)

/**
 * True when the device's SDK_INT is at least the given API level.
 */
fun isApiAtLeast(version: Int): Boolean = Build.VERSION.SDK_INT >= version

fun isSdkAtLeast(version: Int): Boolean = Build.VERSION.SDK_INT >= version

/** Extensions for [OrderRateResponse] **/
fun OrderRateResponse.toOrderRate(): OrderRate = OrderRate(value, comment)

fun currentLanguage(): String = Locale.getDefault().language

/**
 * Only CoreException carries its own localized message; any other error, or null, gets the generic
 * runtime error text.
 */
fun errorMessage(context: Context, e: Throwable?): String = if (e is CoreException) {
    e.getLocalizedMessage(context)
} else {
    context.getString(R.string.dlp_error_runtime)
}

/** Extensions for [StaffMemberResponse] **/
fun StaffMemberResponse.toOrderStaffMember(): OrderStaffMember = OrderStaffMember(id, name)

/**
 * Formats a minute count as hours, minutes, or both, with the app's format strings.
 */
fun formatMinutes(minutes: Int, context: Context): String {
    val hours = minutes / 60.0F
    val clockHours = hours.toInt()
    // Whole hours use the hours-only string: 120 gives 2.0 hours, so format_int_hours with 2.
    return if (hours % 1.0F == 0.0F) {
        context.getString(R.string.format_int_hours, clockHours)
    } else {
        // 90 gives 1 clock hour and 30 minutes for the combined string, while 45 has 0 hours and
        // uses the minutes-only string.
        val clockMinutes = minutes - clockHours * 60
        when (clockHours) {
            0 -> context.getString(R.string.format_int_minutes, clockMinutes)
            else -> context.getString(R.string.format_int_hours_minutes, clockHours, clockMinutes)
        }
    }
}

/** Extensions for [RsOrderResponse] **/
fun RsOrderResponse.toRsOrder(): RsOrder = RsOrder(id, number, status, createdAt, total)

/**
 * Wraps a new CurrentShopException in an error Result for callers that need a current shop and
 * have none.
 */
fun currentShopError(): Result.Error = Result.Error(CurrentShopException())

/** Extensions for [ShopContactsResponse] **/
fun ShopContactsResponse.toShopContacts(): ShopContacts = ShopContacts(phone, email, address, website)

/** Extensions for [LocationResponse] **/
fun LocationResponse.toShopLocation(): ShopLocation = ShopLocation(latitude, longitude)

/**
 * Prefixes the message with the class's JVM name, e.g. "java.lang.String: text".
 */
fun formatClassMessage(cls: KClass<*>, message: String): String = cls.java.name + ": " + message

/**
 * SimpleDateFormat.parse throws ParseException when the text does not match the pattern, so
 * callers must pass matching text.
 */
fun stringToDate(pattern: String, date: String, locale: Locale = Locale.getDefault()): Date? =
    SimpleDateFormat(pattern, locale).parse(date)

/** Extensions for [DeliveryOptionResponse] **/
fun DeliveryOptionResponse.toShopPreOrderDeliveryOption(): DeliveryOption = DeliveryOption(isEnabled)

/**
 * Turns a 1-based page and 0-based index into a 0-based overall position: page 3, size 20, index 5
 * gives 45.
 */
fun absolutePosition(page: Int, pageSize: Int, index: Int): Int = (page - 1) * pageSize + index

/** Extensions for [DeliveryOptionsResponse] **/
fun DeliveryOptionsResponse.toShopPreOrderDeliveryOptions(): DeliveryOptions = DeliveryOptions(
    courier?.toShopPreOrderDeliveryOption(),
    pickup?.toShopPreOrderDeliveryOption(),
    inShop?.toShopPreOrderDeliveryOption()
)

/**
 * True when no entry of ReservedNumbers.numbers equals the number exactly; an empty reserved list
 * allows every number.
 */
fun isNumberAllowed(number: String): Boolean = ReservedNumbers.numbers.filter { it == number }.isEmpty()

/** Extensions for [PaymentOptionResponse] **/
fun PaymentOptionResponse.toShopPreOrderPaymentOption(): PaymentOption = PaymentOption(cash, card, online)

/**
 * Same as stringToDate: text that does not match the pattern throws ParseException.
 */
fun parseDate(pattern: String, date: String, locale: Locale = Locale.getDefault()): Date? =
    SimpleDateFormat(pattern, locale).parse(date)

/**
 * Null or empty input gives ERROR; otherwise both strings are parsed with the pattern and compared
 * as instants, so "HH:mm" times compare within one day.
 */
fun compareDates(pattern: String, first: String?, second: String?): DatesComparison {
    if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) {
        val firstDate = parseDate(pattern, first)
        val secondDate = parseDate(pattern, second)
        if (firstDate != null && secondDate != null) {
            if (firstDate.before(secondDate)) {
                return DatesComparison.BEFORE
            }
            if (firstDate.after(secondDate)) {
                return DatesComparison.AFTER
            }
            return DatesComparison.EQUALS
        }
        return DatesComparison.ERROR
    }
    return DatesComparison.ERROR
}

/** Extensions for [PaymentOptionsResponse] **/
fun PaymentOptionsResponse.toShopPreOrderPaymentOptions(): PaymentOptions = PaymentOptions(
    courier?.toShopPreOrderPaymentOption(),
    pickup?.toShopPreOrderPaymentOption(),
    inShop?.toShopPreOrderPaymentOption()
)

/**
 * Same comparison as compareDates, but it returns the DatesComparison from ua.com.wl.utils, so the
 * two functions' results are different types and cannot be swapped.
 */
fun compareDateStrings(pattern: String, first: String?, second: String?): ua.com.wl.utils.DatesComparison {
    if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) {
        val firstDate = stringToDate(pattern, first)
        val secondDate = stringToDate(pattern, second)
        if (firstDate != null && secondDate != null) {
            return when {
                firstDate.before(secondDate) -> ua.com.wl.utils.DatesComparison.BEFORE
                firstDate.after(secondDate) -> ua.com.wl.utils.DatesComparison.AFTER
                else -> ua.com.wl.utils.DatesComparison.EQUALS
            }
        }
        return ua.com.wl.utils.DatesComparison.ERROR
    }
    return ua.com.wl.utils.DatesComparison.ERROR
}

/** Extensions for [WorkScheduleResponse] **/
fun WorkScheduleResponse.toShopPreOrderWorkSchedule(): WorkSchedule = WorkSchedule(day, openTime, closeTime)

/**
 * Formats only the hour and minute of the date in 24-hour form, using the default time zone.
 */
fun formatTime(date: Date): String {
    val calendar = calendarInstance()
    return dateToString("HH:mm", calendar.apply { time = date }.time)
}

fun formatDay(date: Date): String {
    val calendar = calendarInstance()
    return dateToString("yyyy-MM-dd", calendar.apply { time = date }.time)
}

/**
 * Setting layoutParams again makes the view request a new layout; the view must already have
 * layout params, or this throws.
 */
fun View.updateHeight(height: Int) {
    val layoutParams = layoutParams
    layoutParams.height = height
    // Reassigning the same object is what tells the view the size changed; editing the field alone
    // would not trigger a layout.
    this.layoutParams = layoutParams
    invalidate()
}

/**
 * Sends an implicit broadcast with only the action set; extras are copied from the bundle when one
 * is given.
 */
fun sendBroadcast(context: Context, action: String, bundle: Bundle?) {
    val intent = Intent()
    intent.action = action
    if (bundle != null) intent.putExtras(bundle)
    context.sendBroadcast(intent)
}

/**
 * Same as updateHeight, for the width.
 */
fun View.updateWidth(width: Int) {
    val layoutParams = layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
    invalidate()
}

/**
 * The URI of the user's default notification sound, looked up through RingtoneManager.
 */
fun notificationSoundUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

/**
 * Same flow as showMessageDialog, but the body is inflated from a layout resource instead of a
 * text message.
 */
fun showCustomViewDialog(
    windowContext: Context,
    title: String? = null,
    layoutRes: Int,
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    negativeText: String? = null,
    negativeClick: ((MaterialDialog) -> Unit)? = null,
    positiveText: String? = null,
    positiveClick: ((MaterialDialog) -> Unit)? = null
): MaterialDialog {
    val dialog = MaterialDialog(windowContext)
    if (windowContext is LifecycleOwner) {
        dialog.lifecycleOwner(windowContext)
    }
    if (title != null) {
        dialog.title(text = title)
    }
    // The custom view is set before the buttons and show(), so the dialog opens with the layout in
    // place.
    dialog.customView(layoutRes)
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelOnTouchOutside)
    if (negativeText != null) {
        dialog.negativeButton(text = negativeText, click = negativeClick)
    }
    if (positiveText != null) {
        dialog.positiveButton(text = positiveText, click = positiveClick)
    }
    dialog.show()
    return dialog
}

/**
 * Same formatting as formatDate; a new formatter is built on every call.
 */
fun dateToString(pattern: String, date: Date, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(pattern, locale).format(date)

/**
 * Reparses text from one pattern into another with the same locale; null input gives null, and
 * text that does not match originPattern throws ParseException.
 */
fun convertDate(
    originPattern: String,
    targetPattern: String,
    date: String?,
    locale: Locale = Locale.getDefault()
): String? {
    var result: String? = null
    if (date != null) {
        val parsedDate = stringToDate(originPattern, date, locale)
        if (parsedDate != null) {
            result = dateToString(targetPattern, parsedDate, locale)
        }
    }
    return result
}

/**
 * Runs the block on the first element and returns its result; an empty list throws
 * NoSuchElementException.
 */
fun <T, R> List<T>.fromFirst(block: (T) -> R): R {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    }
    return block(this[0])
}

/**
 * The server values MALE and FEMALE paired with their localized labels, in that order.
 */
fun genders(context: Context): List<LabeledValue> = listOf(
    LabeledValue("MALE", context.getString(R.string.const_gender_male)),
    LabeledValue("FEMALE", context.getString(R.string.const_gender_female))
)

/**
 * Creates the adapter with the property provider for its labels, then adds all items in list
 * order.
 */
fun <T> Context.spinnerAdapter(
    items: List<T>,
    itemPropertyProvider: (T) -> String
): PropertySpinnerAdapter<T> {
    val adapter = PropertySpinnerAdapter(this, itemPropertyProvider)
    adapter.addAll(items)
    return adapter
}

/**
 * SSLException is itself an IOException, so it must be checked before IOException or it would be
 * reported as a network connection error.
 */
fun apiErrorType(e: Throwable?): ApiErrorType? = when (e) {
    is SSLException -> ApiErrorType.SSL_CERTIFICATE
    is IOException -> ApiErrorType.NETWORK_CONNECTION
    is JsonParseException -> ApiErrorType.RESPONSE_PARSING
    is HttpException -> when (e.code()) {
        // Only 500, 502 and 503 map to a type; any other HTTP code, and any other exception, gives
        // null.
        500 -> ApiErrorType.INTERNAL_SERVER_ERROR
        502, 503 -> ApiErrorType.SERVER_UNREACHABLE
        else -> null
    }
    else -> null
}

/**
 * Wraps the cities in a CityAdapter that labels each one with the given function.
 */
fun createCityAdapter(context: Context, cities: List<City>, label: (City) -> String?): CityAdapter<City> =
    CityAdapter(context, cities, label)

fun <T> Context.toCityAdapter(items: List<T>, label: (T) -> String?): CityAdapter<T> = CityAdapter(this, items, label)

/** A gender as the server knows it (MALE, FEMALE) and as the consumer reads it. */
data class GenderOption(val value: String, val title: String)

/**
 * Same server values and labels as genders, as GenderOption pairs.
 */
fun Context.genderOptions() = listOf(
    GenderOption("MALE", getString(R.string.const_gender_male)),
    GenderOption("FEMALE", getString(R.string.const_gender_female)),
)

/** A date as the server takes it. */
fun Date.formatDate(): String = formatDate("yyyy-MM-dd", this)

/** A message dialog whose message starts with a header line. */
fun showMaterialDialog(windowContext: Context, title: String?, headerText: String?, messageText: String?,
    positiveBtnText: String?, positiveCallback: ((MaterialDialog) -> Unit)?) =
    showMessageDialog(windowContext, title, listOfNotNull(headerText, messageText).joinToString("\n\n"),
        positiveText = positiveBtnText, positiveClick = positiveCallback)

/** A question with two answers; the positive one runs the callback. */
fun Context.showDialog(message: String?, positiveText: String?, negativeText: String?, onPositive: (MaterialDialog) -> Unit) =
    showMessageDialog(this, message = message, negativeText = negativeText, positiveText = positiveText, positiveClick = onPositive)

/** A dialog with one text field, prefilled; the positive button hands the text on. */
fun showInputFieldDialog(windowContext: Context, title: CharSequence?, hint: CharSequence?, prefill: CharSequence?,
    inputType: Int, positiveText: CharSequence?, callback: (MaterialDialog, CharSequence) -> Unit): MaterialDialog {
    // The title is always set, so a null title reaches dialog.title as null text.
    val dialog = MaterialDialog(windowContext)
    if (windowContext is LifecycleOwner) dialog.lifecycleOwner(windowContext)
    dialog.title(text = title?.toString())
    dialog.input(hint = hint?.toString(), prefill = prefill, inputType = inputType, callback = callback)
    dialog.positiveButton(text = positiveText)
    dialog.show()
    return dialog
}

/** A dialog around a layout of its own, with two buttons. */
fun Context.buildMaterialDialog(title: String?, layout: Int, cancelable: Boolean, cancelOnTouchOutside: Boolean,
    negativeText: String?, negativeCallback: (MaterialDialog) -> Unit, positiveText: String?, positiveCallback: (MaterialDialog) -> Unit): MaterialDialog {
    // Unlike showCustomViewDialog, both buttons are always added, whether or not their texts are
    // null.
    val dialog = MaterialDialog(this)
    if (this is LifecycleOwner) dialog.lifecycleOwner(this)
    dialog.title(text = title)
    dialog.customView(layout)
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(cancelOnTouchOutside)
    // Each button runs its callback with the dialog when tapped.
    dialog.negativeButton(text = negativeText, click = negativeCallback)
    dialog.positiveButton(text = positiveText, click = positiveCallback)
    dialog.show()
    return dialog
}
