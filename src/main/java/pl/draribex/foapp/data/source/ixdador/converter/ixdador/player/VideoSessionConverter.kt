/*
 * Maps a playback session response to a VideoSession, replacing each null field with the matching
 * field of VideoSession.EMPTY, so a partial response still yields a complete session.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.player

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.VideoSessionPojo
import pl.draribex.foapp.domain.model.player.VideoSession

object VideoSessionConverter : Converter<VideoSession, Void, VideoSessionPojo> {

    override fun pojoToDomain(pojoModel: VideoSessionPojo): VideoSession {
        val id = pojoModel.videoSessionId ?: VideoSession.EMPTY.id
        val now = pojoModel.now ?: VideoSession.EMPTY.now
        val till = pojoModel.till ?: VideoSession.EMPTY.till
        val prolongInterval = pojoModel.prolongInterval ?: VideoSession.EMPTY.prolongInterval
        val errorInterruptTime = pojoModel.errorInterruptTime ?: VideoSession.EMPTY.errorInterruptTime
        val prolongUrl = pojoModel.prolongUrl ?: VideoSession.EMPTY.prolongUrl
        // Arguments are positional, and prolongUrl goes before the two interval values here,
        // unlike the order in which the fields are read above.
        return VideoSession(
            id, now, till, prolongUrl, prolongInterval, errorInterruptTime
        )
    }
}
