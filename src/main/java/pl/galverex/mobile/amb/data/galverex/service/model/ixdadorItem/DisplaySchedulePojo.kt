/*
 * Holds a display schedule parsed from JSON by Moshi; keys missing from the payload leave their
 * properties null.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * The generated adapter needs a ZonedDateTime adapter on the Moshi instance to read since and
 * till.
 */
@JsonClass(generateAdapter = true)
data class DisplaySchedulePojo(

        @Json(name = "since")
        val since: ZonedDateTime? = null,

        @Json(name = "till")
        val till: ZonedDateTime? = null,

        @Json(name = "tenant")
        val tenant: String? = null,

        @Json(name = "type")
        val type: String? = null,

        @Json(name = "active")
        val active: Boolean? = null)
