/*
 * Maps a SubscriberDetail to a one-entry read-only map that holds its id under the subscriber id
 * key.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.domain.model.SubscriberDetail

object SubscriberDetailDataMapper {

    const val SUBSCRIBER_ID = "param_subscriber_id"

    fun SubscriberDetail.toMap() = mapOf(
        SUBSCRIBER_ID to id
    )
}
