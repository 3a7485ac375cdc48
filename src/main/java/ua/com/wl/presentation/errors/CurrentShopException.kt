package ua.com.wl.presentation.errors

import android.content.Context
import io.uployal.drofabeer.R
import ua.com.wl.dlp.domain.exceptions.CoreException

/** No shop is chosen yet, so a shop's screen can't load. */
class CurrentShopException : CoreException("No current shop") {
    /**
     * The consumer sees the localized string resource, not the fixed English text given to the
     * constructor.
     */
    override fun getLocalizedMessage(context: Context): String = context.getString(R.string.dlp_error_current_shop)
}
