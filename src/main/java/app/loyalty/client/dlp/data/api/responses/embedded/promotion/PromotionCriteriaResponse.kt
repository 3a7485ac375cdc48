/*
 * Holds a promotion's criteria as an optional date range and condition text.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.promotion

import app.loyalty.client.dlp.data.api.responses.embedded.common.DatesRangeResponse

class PromotionCriteriaResponse(val datesRange: DatesRangeResponse?, val condition: String?)
