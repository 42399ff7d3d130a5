/*
 * Turns an AppException into an ErrorUiModel. Its type picks one or two string resources, which
 * resIdsToErrorMessage resolves into a spanned title and an optional subtitle. The model also
 * carries the type's errorId and either a type name or a player error code. The when over the type
 * has no else branch, so it must stay exhaustive, and each new Type constant needs a branch here
 * before the code compiles.
 */
package pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception

import android.text.Spanned
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.screen.playback.error.IxdaDorPlayerException
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorUiModel

object AppExceptionUiMapper : BaseExceptionUiMapper<AppException>() {

    /**
     * Each branch gives either one resource id, which yields a title with a null subtitle, or a
     * Pair of ids, which yields both. These mixed results are typed as Any until
     * resIdsToErrorMessage resolves them.
     */
    override fun toErrorMessage(e: AppException): Pair<Spanned?, Spanned?> =
        when (e.type) {
            AppException.Type.INTERNET_DISCONNECTED ->
                R.string.no_internet_you_re_offline
            AppException.Type.SOURCE_UNAVAILABLE,
            AppException.Type.PLAYER_ERROR_NO_SUCH_FILE,
            AppException.Type.PLAYER_ERROR_INVALID_URI,
            AppException.Type.PLAYER_BAD_CONTENT_TYPE ->
                R.string.video_not_exists_no_sources
            // This is the only branch with two resources, so these connection failures are the
            // only types here that get a subtitle.
            AppException.Type.PLAYER_BAD_HTTP_STATUS,
            AppException.Type.PLAYER_GENERIC_HTTP_ERROR,
            AppException.Type.PLAYER_ERROR_CONNECTION_FAILED ->
                Pair(
                    R.string.player_error_connection_failed_title,
                    R.string.player_error_connection_failed_subtitle
                )
            AppException.Type.PLAYER_ERROR ->
                R.string.error_cant_get_program_details
            AppException.Type.PLAYER_ERROR_NOT_SUPPORTED_FILE,
            AppException.Type.PLAYER_FAILED_HARDWARE_DECODING ->
                R.string.error_unsupported_playback
            AppException.Type.CAST_FAILED ->
                R.string.error_cast_failed
            AppException.Type.CATCHUP_NOT_AVAILABLE ->
                R.string.error_catchup_not_available
            AppException.Type.FUTURE_ITEM ->
                R.string.error_future_programme
            // These player failures share one generic message; which one occurred survives only in
            // the model's errorType and errorId.
            AppException.Type.PLAYER_LOAD_MANIFEST_FAILED,
            AppException.Type.PLAYER_LOAD_LICENSE_FAILED,
            AppException.Type.PLAYER_ERROR_INVALID_STATE,
            AppException.Type.PLAYER_ERROR_INVALID_OPERATION,
            AppException.Type.PLAYER_INTERNAL_ERROR,
            AppException.Type.PLAYER_FAILED_PARSE_PLAYLIST,
            AppException.Type.PLAYER_GENERIC_MANIFEST_ERROR,
            AppException.Type.PLAYER_GENERIC_PLAYLIST_ERROR,
            AppException.Type.PLAYER_GENERIC_STREAMING_ERROR,
            AppException.Type.PLAYER_GENERIC_STORAGE_ERROR,
            AppException.Type.PLAYER_GENERIC_DRM_ERROR,
            AppException.Type.PLAYER_MEDIA_GENERIC_ERROR,
            AppException.Type.PLAYER_FAILED_DASH_HLS,
            AppException.Type.PLAYER_ERROR_INVALID_PARAMETER,
            AppException.Type.PLAYER_ERROR_SEEK_FAILED,
            AppException.Type.PLAYER_ERROR_NONE,
            AppException.Type.PLAYER_ERROR_GENERIC,
            AppException.Type.PLAYER_ILLEGAL_STATE,
            AppException.Type.PLAYER_PLAYLIST_DOWNLOAD_FAILED ->
                R.string.error_generic_error_player
            // Rooted devices get their own message rather than the generic player one.
            AppException.Type.PLAYER_ERROR_DEVICE_ROOTED ->
                R.string.error_device_rooted
        }.resIdsToErrorMessage()

    /**
     * For example, a CAST_FAILED AppException that is not an IxdaDorPlayerException gives the
     * cast-failed text as title, a null subtitle, errorType "CAST_FAILED" and a null errorNumber.
     */
    override fun toUiModel(e: AppException): ErrorUiModel {
        val errorMessages = toErrorMessage(e)
        // The playback error exists only for IxdaDorPlayerException. For any other AppException,
        // errorCode is null and the type is used instead.
        val playbackError = (e as? IxdaDorPlayerException)?.playbackError
        val errorCode = playbackError?.errorCode
        // errorType prefers the player error code name over the type name.
        // errorNumber stays null unless there is a player error code.
        return ErrorUiModel(
            title = errorMessages.first,
            subtitle = errorMessages.second,
            errorId = e.type.errorId,
            errorType = errorCode?.name ?: e.type.name,
            errorNumber = errorCode?.number
        )
    }
}
