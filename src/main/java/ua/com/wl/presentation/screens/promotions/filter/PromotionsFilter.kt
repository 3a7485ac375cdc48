package ua.com.wl.presentation.screens.promotions.filter

import java.io.Serializable
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoType

/** How the promotions list is sorted, and which type it shows; a null type shows all. */
data class PromotionsFilter(val orderBy: PromoOrderBy = PromoOrderBy.ACTIVE_DATE, val type: PromoType? = null) : Serializable
