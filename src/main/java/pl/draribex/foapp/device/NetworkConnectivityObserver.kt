/*
 * Tracks whether the device has internet, keeping the latest state in a BehaviorSubject that a
 * ConnectivityManager network callback feeds. The first call to either public method triggers the
 * lazy observable, which posts the current state and registers the callback once; later calls
 * reuse it. Subscribers get the last known value at once and then each change, delivered on the io
 * scheduler.
 */
package pl.draribex.foapp.device

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.repo.NetworkConnectivityRepo

class NetworkConnectivityObserver(
  val app: Application,
  val devLogger: DevLogger
) : NetworkConnectivityRepo {

  companion object {
    private const val LOG_TAG = "NetworkConnectivityObserver"
  }

  private val connectivityManager by lazy {
    app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  private val internetConnectivitySubject = BehaviorSubject.create<Boolean>()

  private fun hasInternet(): Boolean {
    // With no active network or no capabilities, the result is false.
    val activeNetwork = connectivityManager.activeNetwork
    return connectivityManager.getNetworkCapabilities(activeNetwork)?.let {
      it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } ?: false
  }

  // Emits the current state and starts listening for changes on first access
  private val internetConnectivityObservable by lazy {
    // The current state is posted before registering, so the subject holds a value even if no
    // callback ever fires.
    postState(hasInternet())
    registerInternetConnectivityObserver()
    internetConnectivitySubject
  }

  private fun registerInternetConnectivityObserver() {
    val requestBuilder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    val request = requestBuilder.build()
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        postState(true)
      }

      override fun onLost(network: Network) {
        // When one network is lost, the active network is checked again, because another network
        // may still carry internet.
        postState(hasInternet())
      }
    }
    connectivityManager.registerNetworkCallback(request, networkCallback)
  }

  override fun trackInternetConnectivity(): Observable<Boolean> {
    return internetConnectivityObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
  }

  override fun hasInternetConnectivity(): Boolean {
    // Returns the latest posted value, or false only if the subject holds none.
    return internetConnectivityObservable.value ?: false
  }

  private fun postState(state: Boolean) {
    devLogger.d(LOG_TAG, "Internet connectivity: $state")
    internetConnectivitySubject.onNext(state)
  }
}
