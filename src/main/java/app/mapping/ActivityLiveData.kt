package app.mapping

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import ua.com.wl.presentation.screens.main.MainActivity

/** Whether the main activity's cart card may show; null outside the main activity. */
fun Fragment.activityLiveData(): LiveData<Boolean>? = (activity as? MainActivity)?.cardVisibility
