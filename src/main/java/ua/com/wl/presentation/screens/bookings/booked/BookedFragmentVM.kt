package ua.com.wl.presentation.screens.bookings.booked

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The view model of the booking that is made screen, whose screen this app shows as its plain layout. */
class BookedFragmentVM(application: Application) : StatelessFragmentViewModel(application)
