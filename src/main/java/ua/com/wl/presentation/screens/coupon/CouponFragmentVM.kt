package ua.com.wl.presentation.screens.coupon

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The view model of the coupon screen, whose screen this app shows as its plain layout. */
class CouponFragmentVM(application: Application) : StatelessFragmentViewModel(application)
