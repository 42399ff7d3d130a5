/*
 * Turns player error callbacks into a lost-connection report and an error for the view model's
 * observers. Each non-fatal error stores its code. A later fatal error checks its own code,
 * together with that stored code, to decide whether the connection was lost. If it was, the view
 * model's playback data, when present, is passed to setPlayerLostConnectionUseCase, and then the
 * error is posted.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.error.PlaybackErrorCode
import pl.draribex.foapp.domain.model.player.LostConnectionData
import pl.draribex.foapp.view.mobile.gui.screen.playback.error.IxdaDorPlayerException

class OttPlaybackViewModelDelegate(private val viewModel: OttPlaybackViewModel) {

    /**
     * Only non-fatal errors write this, and nothing clears it, so a fatal error sees the code of
     * the latest non-fatal one.
     */
    private var lastNonFatalErrorCode: PlaybackErrorCode? = null

    fun onPlayerError(player: IxdaDorPlayer, error: PlaybackError) {
        if (error.isFatal) {
            /*
             * A fatal HTTP error, or a fatal generic player error following a non-fatal HTTP error,
             * is treated as a lost connection.
             */
            val isFirstFatalHttpException = error.errorCode == PlaybackErrorCode.HTTP_ERROR
            // For example, a non-fatal HTTP_ERROR followed by a fatal GENERIC_PLAYER_ERROR matches
            // here.
            val isSecondFatalUnknownPlayerException =
                lastNonFatalErrorCode == PlaybackErrorCode.HTTP_ERROR && error.errorCode == PlaybackErrorCode.GENERIC_PLAYER_ERROR
            if (isFirstFatalHttpException || isSecondFatalUnknownPlayerException) {
                // With null playback data no lost-connection report is made, but the error is
                // still posted.
                viewModel.playbackData?.let {
                    viewModel.setPlayerLostConnectionUseCase(
                        LostConnectionData(
                            productId = it.item.id,
                            type = it.item.type,
                            mediaType = it.mediaSourceType,
                            videoType = it.videoType,
                            progressTime = player.getCurrentPosition() ?: 0,
                            hasLostConnection = true,
                        )
                    )
                }
                // A fatal error that matches neither case posts nothing.
                viewModel.errorLiveData.postValue(IxdaDorPlayerException(error))
            }
        } else {
            lastNonFatalErrorCode = error.errorCode
        }
    }
}
