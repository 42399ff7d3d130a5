// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib

// Wall-clock times of a live window: its start and the player's default (live edge) position.
data class LivePositions(val windowStartEpochMillis: Long, val defaultPositionEpochMillis: Long)
