package ua.com.wl.dlp.domain.interactors

/** Whose offers a list shows. */
enum class OffersSource { SHOP, CITY }

/** Whose promotions a list shows. */
enum class PromoSource { SHOP, CITY }

/** How promotions are sorted: the biggest percent first, or the newest first. */
enum class PromoOrderBy { PERCENT_DESC, ACTIVE_DATE }

/** Which promotions a list shows. */
enum class PromoType { RECEIPT_CASH_BACK, RECEIPT_DISCOUNT, OFFER_CASH_BACK, OFFER_DISCOUNT, CATEGORY_CASH_BACK, CATEGORY_DISCOUNT }
