/*
 * Holds the main activity's state and actions. It copies network connectivity from
 * NetworkStateObserver into LiveData, keeps the current in-app destination path and fires a
 * one-shot signal when translations are updated. It also passes analytics, push-token and
 * TV-device calls on to use cases. The fire-and-forget calls are added to the inherited
 * disposables, while addTvDevice hands its Completable back to the caller.
 */
package pl.prilatro.obvolor.portal.activities.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.LoginEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.LogoutEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.SetCurrentViewUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.AddTvDeviceUseCase
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.subscriber.Otc
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.draribex.foapp.view.mobile.gui.util.network.NetworkStateObserver
import pl.prilatro.obvolor.portal.legacy.usecases.analytics.LegacyUpdatePushTokenUseCase

class MainActivityViewModel(
    private val setCurrentViewUseCase: SetCurrentViewUseCase,
    private val updatePushTokenUseCase: LegacyUpdatePushTokenUseCase,
    private val loginEventUseCase: LoginEventUseCase,
    private val logoutEventUseCase: LogoutEventUseCase,
    private val addTvDeviceUseCase: AddTvDeviceUseCase,
    networkStateObserver: NetworkStateObserver
) : BaseViewModel() {

    private val _inAppDestination = MutableLiveData<List<String>>()
    /**
     * LiveData's distinctUntilChanged compares lists by equals, so setting ["a","b"] after
     * ["a","b"] emits nothing, while ["a","c"] is emitted.
     */
    val inAppDestination: LiveData<List<String>> = _inAppDestination.distinctUntilChanged()
    /**
     * Fired with Unit by translationsUpdated(); Kotlin allows a property and a function to share
     * this name.
     */
    val translationsUpdated = SingleLiveEvent<Unit>()

    // Starts as connected until the network observer reports otherwise
    private val _isNetworkConnected = MutableLiveData(true)
    fun isNetworkConnected(): LiveData<Boolean> = _isNetworkConnected

    /**
     * Collection runs in viewModelScope, whose main dispatcher keeps the value assignment on the
     * main thread, and it stops when that scope is cancelled. Repeated equal readings such as
     * true, true are dropped before they reach the LiveData.
     */
    init {
        networkStateObserver
            .observeNetworkConnection()
            .distinctUntilChanged()
            .onEach { _isNetworkConnected.value = it }
            .launchIn(viewModelScope)
    }

    fun reportUserLogInEvent() {
        loginEventUseCase(LoginData(null)).fireAndForget().addTo(disposables)
    }

    fun reportUserLogOutEvent() {
        logoutEventUseCase().fireAndForget().addTo(disposables)
    }

    fun translationsUpdated() {
        translationsUpdated.value = Unit
    }

    fun updateFirebaseToken(token: String) {
        updatePushTokenUseCase(token).fireAndForget().addTo(disposables)
    }

    /**
     * Unlike the report methods, this returns the Completable without subscribing, so the caller
     * decides when it runs and owns the subscription.
     */
    fun addTvDevice(otc: Otc): Completable {
        return addTvDeviceUseCase(otc)
    }

    fun onInAppDestinationChanged(newValue: List<String>) {
        _inAppDestination.value = newValue
    }

    fun setCurrentView(viewType: ReportViewType, viewName: String) {
        // The view name goes first and the type's value second.
        setCurrentViewUseCase(viewName, viewType.value)
    }
}
