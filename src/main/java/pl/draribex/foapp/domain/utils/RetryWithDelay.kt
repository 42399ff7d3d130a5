package pl.draribex.foapp.domain.utils

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay
/**
 *
 *
 * Class constructor
 *
 * @param maxRetries max retries attempts
 * @param retryDelayMillis delay between retries
 */
(private val maxRetries: Int, private val retryDelayMillis: Int) : Function<Flowable<out Throwable>, Flowable<*>> {
    // This count is never reset, so all errors seen by one instance share the same retry budget.
    private var retryCount: Int = 0

    override fun apply(attempts: Flowable<out Throwable>): Flowable<*> {
        return attempts
            .flatMap { throwable ->
                if (retryCount++ < maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed)
                    Flowable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    // With maxRetries 3, three delayed resubscriptions happen and the fourth error
                    // ends the stream.
                    Flowable.error<Any>(throwable)
                }

            }
    }
}
