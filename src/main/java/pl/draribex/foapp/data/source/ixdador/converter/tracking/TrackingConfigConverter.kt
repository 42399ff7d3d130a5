/*
 * Converts the backend tracking config into the domain TrackingBoSessionConfig, filling defaults
 * for absent values and carrying the optional custom data across as a product type only.
 */
package pl.draribex.foapp.data.source.ixdador.converter.tracking

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.foapp.domain.model.analytics.tracking.TrackingBoSessionConfig

object TrackingConfigConverter :
    Converter<TrackingBoSessionConfig, Void, PlayerConfigPojo.TrackingConfigPojo> {

    /**
     * A null url or sessionId becomes an empty string and a null customerId becomes 0, while
     * subscriberId and contentId are copied through as they are.
     */
    override fun pojoToDomain(pojoModel: PlayerConfigPojo.TrackingConfigPojo): TrackingBoSessionConfig {
        return TrackingBoSessionConfig(
            trackingServerUrl = pojoModel.url ?: "",
            sessionId = pojoModel.sessionId ?: "",
            customerId = pojoModel.customerId?.toInt() ?: 0,
            subscriberId = pojoModel.subscriberId,
            productId = pojoModel.contentId,
            customData = pojoModel.customData?.let {
                TrackingBoSessionConfig.CustomData(it.productType)
            }
        )
    }
}
