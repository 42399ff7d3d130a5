// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib.error

import androidx.media3.common.PlaybackException

enum class PlaybackErrorCode(val number: Int) {
    GENERIC_ERROR(1000), GENERIC_PLAYER_ERROR(1001), INTERNAL_PLAYER_ERROR(1002), ILLEGAL_STATE(1003),
    DEVICE_ROOTED(1004), FAILED_HARDWARE_DECODING(1005), GENERIC_MEDIA_ERROR(1006),
    MALFORMED_DATA_URI(2000), EMPTY_DATA_URI(2001),
    GENERIC_NETWORK_ERROR(3000), HTTP_ERROR(3001), BAD_HTTP_STATUS(3002), TIMEOUT(3003), BAD_CONTENT_TYPE(3004),
    GENERIC_STREAMING_ERROR(3005), GENERIC_STORAGE_ERROR(3006),
    GENERIC_DRM_ERROR(4000), NO_LICENSE_URL(4001), BAD_LICENSE(4002), FAILED_FETCH_LICENSE(4003),
    GENERIC_MANIFEST_ERROR(5000), FAILED_DOWNLOAD_MANIFEST(5001), FAILED_PARSE_MANIFEST(5002),
    GENERIC_PLAYLIST_ERROR(6000), FAILED_DOWNLOAD_PLAYLIST(6001), FAILED_PARSE_PLAYLIST(6002), FAILED_DASH_HLS(6003),
    NO_MATCHING_VIDEO(7000);

    // The group of the code, by its thousands.
    val category: Category get() = Category.values()[number / 1000 - 1]

    enum class Category { PLAYER, SOURCE, NETWORK, DRM, MANIFEST, PLAYLIST, MEDIA }

    companion object {
        // The code of a media3 playback error.
        fun of(error: PlaybackException): PlaybackErrorCode = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> BAD_HTTP_STATUS
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> TIMEOUT
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> GENERIC_NETWORK_ERROR
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> BAD_CONTENT_TYPE
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND, PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> GENERIC_STORAGE_ERROR
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> FAILED_PARSE_MANIFEST
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> FAILED_HARDWARE_DECODING
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> FAILED_FETCH_LICENSE
            in 2000..2999 -> HTTP_ERROR
            in 3000..3999, in 4000..5999 -> GENERIC_MEDIA_ERROR
            in 6000..6999 -> GENERIC_DRM_ERROR
            else -> GENERIC_PLAYER_ERROR
        }
    }
}
