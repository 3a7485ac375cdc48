/*
 * A single kind of promotion: a discount or a cash back.
 */
package ua.com.wl.dlp.data.db.entities.embedded.promotion

enum class PromotionType { DISCOUNT, CASH_BACK }
