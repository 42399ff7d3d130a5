// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.timesource

fun interface TimeProvider {
    fun currentTimeMillis(): Long
}

// The clock of a live stream, behind the time provider by delayMs when applyDelay is set.
class LiveTimeSource(val timeProvider: TimeProvider, val delayMs: Long, val applyDelay: Boolean)
