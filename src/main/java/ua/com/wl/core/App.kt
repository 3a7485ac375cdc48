package ua.com.wl.core

import android.app.Application
import androidx.lifecycle.LiveData
import ua.com.wl.data.system.NetworkHelper

/** The application: it holds what the whole app shares. */
class App : Application() {
    /** The object graph, made when the app starts. */
    var graph: AppGraph? = null


    val networkStatus: LiveData<NetworkHelper.Status> by lazy { NetworkHelper(this).networkStatus }
}
