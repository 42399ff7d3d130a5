/*
 * Base view model that feeds Rx results into LiveData: toLiveData subscribes a Single, posts its
 * value to the given LiveData and any error to errorLiveData. Each subscription is kept in
 * disposables until the model is cleared.
 */
package pl.draribex.foapp.view.mobile.gui

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import timber.log.Timber

/**
 * Basic abstract class for the MVVM pattern.
 * It provides application context as a shortcut to the String providing.
 */
abstract class BaseViewModel(app: Application = ResProvider.app) : AndroidViewModel(app) {

    val errorLiveData = SingleLiveEvent<Throwable>()
    protected val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * postValue lets the Single emit from any thread.
     */
    protected fun <T> Single<T>.toLiveData(liveData: MutableLiveData<T>) = this
        .subscribe({ liveData.postValue(it) }, {
            Timber.e(it)
            errorLiveData.postValue(it)
        }).addTo(disposables)


    @CallSuper
    override fun onCleared() {
        // Cancels pending Singles so no values are posted after clearing.
        disposables.clear()
    }

}
