/*
 * Builds the domain PlayerConfig from a playback pojo, filling each missing field with a default;
 * the tracking config is the only field left nullable, and the video session and tracking parts go
 * through their own converters.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.player

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.tracking.TrackingConfigConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.VideoSession

object PlayerConfigConverter : Converter<PlayerConfig, Nothing, PlayerConfigPojo> {
    override fun pojoToDomain(pojoModel: PlayerConfigPojo): PlayerConfig {
        // Missing intro times become Int.MIN_VALUE and a missing credits time becomes
        // Int.MAX_VALUE, the extremes of Int rather than 0; a missing hardwareDecoding becomes
        // true and a missing displayRating becomes 0.
        return PlayerConfig(
            timeShiftStart = pojoModel.timeshift?.start
                ?: PlayerConfig.EMPTY.timeShiftStart,
            displayRating = pojoModel.displayRating
                ?: 0,
            introStartTime = pojoModel.introStartTime
                ?: Int.MIN_VALUE,
            introFinishTime = pojoModel.introFinishTime
                ?: Int.MIN_VALUE,
            creditsTime = pojoModel.creditsTime
                ?: Int.MAX_VALUE,
            videoSession = pojoModel.videoSession?.let { VideoSessionConverter.pojoToDomain(it) }
                ?: VideoSession.EMPTY,
            playlistUrl = pojoModel.playlistUrl ?: "",
            trackingBoSessionConfig = pojoModel.tracking?.let { TrackingConfigConverter.pojoToDomain(it) },
            hardwareDecoding = pojoModel.hardwareDecoding ?: true
        )
    }
}
