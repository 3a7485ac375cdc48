package ua.com.wl.presentation.screens.referral

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The view model of the referral code entry screen, whose screen this app shows as its plain layout. */
class ReferralDialogVM(application: Application) : StatelessFragmentViewModel(application)
