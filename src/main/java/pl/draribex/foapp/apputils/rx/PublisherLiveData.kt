/*
 * Bridges a Reactive Streams Publisher into LiveData: a fresh subscription is made each time
 * observers become active and is cancelled when they go inactive. Values and errors are posted, so
 * the publisher may emit on any thread; errors go to a separate LiveData.
 */
package pl.draribex.foapp.apputils.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

internal class PublisherLiveData<T>(
    private val publisher: Publisher<T>,
    private val errorLiveData: MutableLiveData<Throwable>
) : LiveData<T>() {
    private val subscriber = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
        val newSubscriber = LiveDataSubscriber().also { subscriber.set(it) }
        publisher.subscribe(newSubscriber)
    }

    override fun onInactive() {
        subscriber.getAndSet(null)?.cancelSubscription()
    }

    /**
     * Holds its own Subscription, while the outer reference tracks which subscriber is current, so
     * onComplete or onError from an older one never clears a newer one.
     */
    private inner class LiveDataSubscriber: AtomicReference<Subscription>(), Subscriber<T> {
        override fun onComplete() {
            subscriber.compareAndSet(this, null)
        }

        override fun onSubscribe(subscription: Subscription) {
            if (!compareAndSet(null, subscription)) {
                subscription.cancel()
            } else {
                subscription.request(Long.MAX_VALUE)
            }
        }

        override fun onNext(item: T) {
            postValue(item)
        }

        override fun onError(ex: Throwable) {
            subscriber.compareAndSet(this, null)
            errorLiveData.postValue(ex)
        }

        fun cancelSubscription() {
            get()?.cancel()
        }
    }
}
