// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.error

class PlaybackError(
    val errorCode: PlaybackErrorCode,
    val isFatal: Boolean,
    val mediaOffsetMs: Long?,
    cause: Throwable? = null,
) : Exception(errorCode.name, cause)
