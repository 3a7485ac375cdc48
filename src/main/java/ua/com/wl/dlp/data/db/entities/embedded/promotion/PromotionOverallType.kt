package ua.com.wl.dlp.data.db.entities.embedded.promotion

/** Which promotions an offer has. */
enum class PromotionOverallType { DISCOUNT_AND_CASH_BACK, DISCOUNT, CASH_BACK, NO_PROMOTION }
