package ua.com.wl.presentation.screens.coupons

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The view model of the list of coupons screen, whose screen this app shows as its plain layout. */
class CouponsFragmentVM(application: Application) : StatelessFragmentViewModel(application)
