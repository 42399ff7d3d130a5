/*
 * Wraps an Android CountDownTimer that reports the remaining milliseconds to onTimeTick once per
 * TICK_PERIOD and calls onFinishCountDown at the end. startTick cancels any earlier timer before
 * creating a new one, and stopTick cancels the current one.
 */
package pl.prilatro.obvolor.portal.utils

import android.os.CountDownTimer

class CountDownTimeController(
    val onTimeTick: (millisLeft: Long) -> Unit,
    val onFinishCountDown: () -> Unit) {

    companion object {
        const val TICK_PERIOD = 1000L
    }

    private var countDownTimer: CountDownTimer? = null

    fun startTick(timeToFinish: Long) {
        countDownTimer?.cancel()
        countDownTimer = object: CountDownTimer(timeToFinish, TICK_PERIOD) {
            override fun onFinish() {
                onFinishCountDown()
            }

            override fun onTick(millisUntilFinished: Long) {
                onTimeTick(millisUntilFinished)
            }

        }

        countDownTimer?.start()
    }

    fun stopTick() {
        countDownTimer?.cancel()
    }
}
