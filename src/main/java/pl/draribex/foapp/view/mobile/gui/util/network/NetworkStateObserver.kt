/*
 * Emits whether the device has a network with internet: each collection first sends the state of
 * the active network, then true when a matching network appears and a fresh check when one is
 * lost. Each collector registers its own callback, which is removed when that collector stops.
 */
package pl.draribex.foapp.view.mobile.gui.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Reports whether the device has a network with internet, first the current state, then each change.
 */
class NetworkStateObserver(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * False when there is no active network or its capabilities are unknown; only the active
     * network is checked, not every connected one.
     */
    private fun hasInternet(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

    fun observeNetworkConnection(): Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Another network may still provide internet.
                trySend(hasInternet())
            }
        }
        // Sent before registering, so a collector gets a value even if no callback fires.
        trySend(hasInternet())
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // Keeps the flow open until the collector cancels, then unregisters the callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
