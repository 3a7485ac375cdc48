/*
 * Publishes whether the device has a network as LiveData. The first value is read from the active
 * network at construction. Later values come from the default-network callback registered in init.
 */
package ua.com.wl.data.system

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Follows the device's network: AVAILABLE while the default network is up. */
class NetworkHelper(context: Context) {
    enum class Status { AVAILABLE, UNAVAILABLE }

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val status = MutableLiveData(if (connectivity.activeNetwork != null) Status.AVAILABLE else Status.UNAVAILABLE)

    val networkStatus: LiveData<Status> = status

    init {
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // postValue is used because the callback does not run on the main thread.
            override fun onAvailable(network: Network) = status.postValue(Status.AVAILABLE)
            override fun onLost(network: Network) = status.postValue(Status.UNAVAILABLE)
        })
    }
}
