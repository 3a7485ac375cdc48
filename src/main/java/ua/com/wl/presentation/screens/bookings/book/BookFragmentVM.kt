package ua.com.wl.presentation.screens.bookings.book

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The view model of the table-booking form screen, whose screen this app shows as its plain layout. */
class BookFragmentVM(application: Application) : StatelessFragmentViewModel(application)
