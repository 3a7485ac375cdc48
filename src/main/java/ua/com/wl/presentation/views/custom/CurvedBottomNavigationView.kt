package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The main screen's bottom navigation, with room in its middle for the card button. */
class CurvedBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs)
