/*
 * A promotion's conditions: an optional dates range and condition text.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.promotion

data class PromotionCriteria(val datesRange: PromotionDatesRange?, val condition: String?)

data class PromotionDatesRange(val start: String?, val end: String?)
