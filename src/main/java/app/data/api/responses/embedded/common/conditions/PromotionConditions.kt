package app.data.api.responses.embedded.common.conditions

import app.data.api.responses.embedded.common.dates.DateRange

/** When a promotion applies: the smallest purchase and the dates. */
data class PromotionConditions(val amount: String? = null, val dateRange: DateRange? = null)
