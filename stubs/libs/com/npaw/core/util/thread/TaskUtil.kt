// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.core.util.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

object TaskUtil {
    // Runs the block on the looper's thread and waits for its result; null when there is no looper.
    @JvmStatic
    fun <T> runSyncIn(looper: Looper?, block: () -> T): T? {
        if (looper == null) return null
        if (looper == Looper.myLooper()) return block()
        val task = FutureTask(block)
        Handler(looper).post(task)
        return task.get()
    }
}
