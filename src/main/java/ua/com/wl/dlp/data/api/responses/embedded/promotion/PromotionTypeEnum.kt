package ua.com.wl.dlp.data.api.responses.embedded.promotion

/** What a promotion gives, and on what. */
enum class PromotionTypeEnum {
    /**
     * Each is a discount or a cash back on an offer, a receipt or a category.
     */
    OFFER_DISCOUNT, OFFER_CASH_BACK, RECEIPT_DISCOUNT, RECEIPT_CASH_BACK, CATEGORY_DISCOUNT, CATEGORY_CASH_BACK
}
