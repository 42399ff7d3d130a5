/*
 * Times a block with System.nanoTime, logs the duration under the PROFILING tag and returns the
 * block's result.
 */
package pl.draribex.foapp.apputils.profiling

import timber.log.Timber

fun <R> profileExecutionTime(logPrefix: String = "Execution time" , measuredFunction: () -> R) : R {
    val start = System.nanoTime()
    val result = measuredFunction()
    val finish = System.nanoTime()
    val timeConsumedNanos = finish - start
    // Integer division truncates, so 2,999,999 ns logs as 2ms.
    profileLog("$logPrefix: ${timeConsumedNanos / 1000000}ms")
    return result
}

fun profileLog(msg: String) {
    Timber.tag("PROFILING").d(msg)
}
