/*
 * Decides whether a Programme can be played now and as which VideoType by comparing server time
 * with the programme's since/till window and its catchupTill deadline. The branches are tested in
 * order, so each later branch only sees times that the earlier ones rejected. Failures come back
 * as an Error state holding an exception rather than being thrown.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.delegate

import org.koin.core.component.KoinComponent
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.exception.AppException.Type.CATCHUP_NOT_AVAILABLE
import pl.draribex.foapp.domain.exception.AppException.Type.FUTURE_ITEM
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.exception.NetworkException.ErrorType.ITEM_NOT_FOUND
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlayableProgrammeState
import unnamed.isBetween

class PlayableProgrammeDelegate : KoinComponent {

  fun getPlayableStateForProgramme(playableItem: Programme): PlayableProgrammeState {
    val now = ServerTime.asZonedDateTime()

    return when {
      now.isBefore(playableItem.since) ->
        PlayableProgrammeState.Error(AppException(FUTURE_ITEM))

      // A programme airing now plays as live only if it has a live stream id.
      now.isBetween(playableItem.since, playableItem.till) -> {
        // -123 marks a programme without a live stream id
        if (playableItem.ottLiveId != -123) {
          PlayableProgrammeState.Playable(VideoType.LIVE)
        } else {
          PlayableProgrammeState.Error(NetworkException(errorType = ITEM_NOT_FOUND))
        }
      }

      // This branch is reached only when the programme is neither in the future nor airing, so the
      // catch-up window decides the result.
      playableItem.catchupTill.isAfter(now) -> {
        // -123 marks a programme without a recording id
        if (playableItem.ottRecordingId != -123) {
          PlayableProgrammeState.Playable(VideoType.CATCHUP)
        } else {
          PlayableProgrammeState.Error(NetworkException(errorType = ITEM_NOT_FOUND))
        }
      }

      else -> {
        // A catchupTill exactly equal to now ends up here, because isAfter is strict.
        PlayableProgrammeState.Error(AppException(CATCHUP_NOT_AVAILABLE))
      }
    }
  }
}
