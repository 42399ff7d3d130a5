/*
 * Defines the app's own exception and the Type list that tells its errors apart. When no message
 * is given, the message defaults to the name of the Type. @JvmOverloads gives Java callers
 * constructors that leave out the defaulted message and cause.
 */
package pl.draribex.foapp.domain.exception

/**
 * An error the app itself raises, told apart by [type].
 */
open class AppException @JvmOverloads constructor(
    val type: Type,
    message: String? = type.name,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * errorId is null for every constant listed here, since none of them passes a value.
     */
    enum class Type(val errorId: String? = null) {
        /**
         * Connection and availability errors come first; after a few general cases, the PLAYER_
         * group follows.
         */
        INTERNET_DISCONNECTED,
        SOURCE_UNAVAILABLE,
        CAST_FAILED,
        CATCHUP_NOT_AVAILABLE,
        FUTURE_ITEM,
        PLAYER_ERROR,
        PLAYER_ERROR_NO_SUCH_FILE,
        PLAYER_ERROR_INVALID_URI,
        PLAYER_BAD_CONTENT_TYPE,
        PLAYER_BAD_HTTP_STATUS,
        PLAYER_GENERIC_HTTP_ERROR,
        PLAYER_ERROR_CONNECTION_FAILED,
        PLAYER_ERROR_NOT_SUPPORTED_FILE,
        PLAYER_FAILED_HARDWARE_DECODING,
        PLAYER_LOAD_MANIFEST_FAILED,
        PLAYER_LOAD_LICENSE_FAILED,
        PLAYER_ERROR_INVALID_STATE,
        PLAYER_ERROR_INVALID_OPERATION,
        PLAYER_INTERNAL_ERROR,
        PLAYER_FAILED_PARSE_PLAYLIST,
        PLAYER_GENERIC_MANIFEST_ERROR,
        PLAYER_GENERIC_PLAYLIST_ERROR,
        PLAYER_GENERIC_STREAMING_ERROR,
        PLAYER_GENERIC_STORAGE_ERROR,
        PLAYER_GENERIC_DRM_ERROR,
        PLAYER_MEDIA_GENERIC_ERROR,
        PLAYER_FAILED_DASH_HLS,
        PLAYER_ERROR_INVALID_PARAMETER,
        PLAYER_ERROR_SEEK_FAILED,
        PLAYER_ERROR_NONE,
        PLAYER_ERROR_GENERIC,
        PLAYER_ILLEGAL_STATE,
        PLAYER_PLAYLIST_DOWNLOAD_FAILED,
        PLAYER_ERROR_DEVICE_ROOTED,
    }
}
