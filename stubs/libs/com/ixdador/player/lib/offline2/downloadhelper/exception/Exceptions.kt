// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.offline2.downloadhelper.exception

class NoDrmSchemaInManifestException : Exception("the manifest has no DRM scheme for the licence")

class OfflineLicenseDownloadException(cause: Throwable) : Exception(cause)
