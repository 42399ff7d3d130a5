/*
 * Wraps a player PlaybackError as a PlayerException, mapping its error code to an app type and
 * keeping the error as the cause.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.error

import com.ixdador.player.lib.error.PlaybackError
import pl.draribex.foapp.domain.exception.PlayerException

class IxdaDorPlayerException(val playbackError: PlaybackError) : PlayerException(
  type = playbackError.errorCode.toAppExceptionType(),
  cause = playbackError
)
