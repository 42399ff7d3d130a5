/*
 * Counts down a fixed span on a background coroutine and calls the abstract onTick and onFinish on
 * the main thread. start fixes an end time on the monotonic elapsed-realtime clock and launches a
 * loop that posts a tick, sleeps until the next interval and finally posts onFinish. cancel stops
 * that loop, while close also cancels the whole scope so the instance cannot be started again.
 */
package pl.prilatro.obvolor.portal.views

import android.os.SystemClock
import java.io.Closeable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Countdown timer implemented using coroutines
 */
abstract class CoroutineCountDownTimer(
    private val mMillisInFuture: Long,
    private var mCountdownInterval: Long
): Closeable {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var mStopTimeInFuture: Long = 0
    /**
     * Starts true so the first start passes; start sets it to false, and a second start while
     * running returns at once.
     */
    private val mCancelled = AtomicBoolean(true)
    private var timerJob: Job? = null

    fun cancel() {
        Timber.d("cancel")

        mCancelled.set(true)

        timerJob?.cancel(CancellationException("CoroutineCountDownTimer#cancel"))
        timerJob = null
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    override fun close() {
        cancel()
        job.cancel(CancellationException("CoroutineCountDownTimer#close"))
    }

    private fun launchTimer(): Job {
        return scope.launch(Dispatchers.IO) {
            Timber.d("launchTimer")

            if (!isActive || mCancelled.get()) {
                return@launch
            }
            yield()

            while (true) {
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()

                if (millisLeft <= 0) {
                    launch(Dispatchers.Main) { onFinish() }
                    break
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime()

                    launch(Dispatchers.Main) {
                        onTick(millisLeft)
                    }

                    val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart
                    var delay: Long

                    if (millisLeft < mCountdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        delay = max(delay, 0)
                    } else {
                        delay = mCountdownInterval - lastTickDuration;

                        // Skips whole overrun intervals, e.g. interval 1000 ms and 2300 ms elapsed
                        // gives -1300, then -300, then a 700 ms delay.
                        while (delay < 0) {
                            delay += mCountdownInterval;
                        }
                    }

                    delay(delay)
                }

                // Checked after each sleep so a cancel during the delay ends the loop without
                // another tick.
                if (!isActive || mCancelled.get()) {
                    break
                }
                yield()
            }
        }
    }

    /**
     * Start the countdown.
     */
    fun start() {
        if (!mCancelled.getAndSet(false)) {
            return
        }

        Timber.d("start")

        // A zero or negative span finishes immediately, calling onFinish on the caller's thread
        // rather than on Main.
        if (mMillisInFuture <= 0) {
            timerJob?.cancel()
            onFinish()
            return
        }

        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        timerJob = launchTimer()
    }
}
