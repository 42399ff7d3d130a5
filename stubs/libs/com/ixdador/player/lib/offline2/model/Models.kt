// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.offline2.model

import androidx.media3.exoplayer.offline.Download

class GalverexDownload(@JvmField val id: String, @JvmField val download: Download)

// An external subtitle of a download: its language and address.
class Subtitles(@JvmField val language: String, @JvmField val uri: String)
