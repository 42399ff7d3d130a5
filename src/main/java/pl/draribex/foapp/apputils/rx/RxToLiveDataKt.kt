/*
 * Adapts RxJava streams to LiveData by moving emissions to the Android main thread and, for
 * non-Flowable sources, converting them to a Flowable first. Most overloads hand the result to
 * LiveDataReactiveStreams.fromPublisher; the errorLiveData overloads pass it, with that error
 * sink, to PublisherLiveData instead.
 */
package pl.draribex.foapp.apputils.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

fun <T : Any> Flowable<T>.toLiveData(): LiveData<T> { // ktlint-disable no-multi-spaces
    return LiveDataReactiveStreams.fromPublisher(observeOn(AndroidSchedulers.mainThread()))
}

/**
 * LATEST keeps only the newest pending item when the main thread falls behind; errors are logged
 * through Timber before they reach fromPublisher.
 */
fun <T : Any> Observable<T>.toLiveData(backPressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST): LiveData<T> {
    return LiveDataReactiveStreams.fromPublisher(
            observeOn(AndroidSchedulers.mainThread())
                    .toFlowable(backPressureStrategy)
                    .doOnError {
                        Timber.e(it, "___toLiveData___")
                    }
    )
}

fun <T : Any> Observable<T>.toLiveData(
    errorLiveData: MutableLiveData<Throwable>,
    backPressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST,
): LiveData<T> {
    // The caller's errorLiveData goes to PublisherLiveData alongside the main-thread Flowable.
    return PublisherLiveData(
            observeOn(AndroidSchedulers.mainThread()).toFlowable(backPressureStrategy),
            errorLiveData
    )
}

fun <T : Any> Single<T>.toLiveData(): LiveData<T> {
    return LiveDataReactiveStreams.fromPublisher(observeOn(AndroidSchedulers.mainThread()).toFlowable())
}

fun <T : Any> Single<T>.toLiveData(errorLiveData: MutableLiveData<Throwable>): LiveData<T> {
    return PublisherLiveData(observeOn(AndroidSchedulers.mainThread()).toFlowable(), errorLiveData)
}

fun <T : Any> Maybe<T>.toLiveData(): LiveData<T> {
    return LiveDataReactiveStreams.fromPublisher(observeOn(AndroidSchedulers.mainThread()).toFlowable())
}

/**
 * A Completable emits no items, so this LiveData never receives a value.
 */
fun <T : Any> Completable.toLiveData(): LiveData<T> {
    return LiveDataReactiveStreams.fromPublisher(observeOn(AndroidSchedulers.mainThread()).toFlowable())
}
