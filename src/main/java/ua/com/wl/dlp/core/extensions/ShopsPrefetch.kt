package ua.com.wl.dlp.core.extensions

import app.domain.interactors.ShopsInteractor
import app.mapping.emptyDetailsTimeout
import java.util.Locale

/** Fetches the shops of the consumer's city, so that the lists that follow show them at once. */
suspend fun ShopsInteractor.fetchDefaultPage(pageSize: Int) =
    refreshShops(getCurrentCity().data?.id, Locale.getDefault().language, emptyDetailsTimeout())
