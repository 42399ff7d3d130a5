// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.core.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class Timer(private val listener: TimerEventListener, private val intervalMs: Long = 5000) {
    interface TimerEventListener {
        fun onTimerEvent(elapsedTime: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var last = 0L
    private val tick = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            listener.onTimerEvent(now - last)
            last = now
            handler.postDelayed(this, intervalMs)
        }
    }

    fun start() {
        stop()
        last = SystemClock.elapsedRealtime()
        handler.postDelayed(tick, intervalMs)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    fun destroy() = stop()
}
