package ua.com.wl.presentation.screens.order.rate

import android.os.Bundle
import androidx.navigation.NavArgs

/** The order-rate sheet's argument: the rating to fill in ("rate_id"). */
data class OrderRateFragmentArgs(val rateId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OrderRateFragmentArgs(bundle.getInt("rate_id"))
    }
}
