/*
 * Holds a payment schedule parsed by Moshi, with a since-till window, a duration and prices; keys
 * missing from the payload stay null.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * prices reads a JSON object into string keys with integer values; since and till need a
 * ZonedDateTime adapter.
 */
@JsonClass(generateAdapter = true)
data class PaymentSchedulesPojo(

        @Json(name = "id")
        val id: Long? = null,

        @Json(name = "since")
        val since: ZonedDateTime? = null,

        @Json(name = "till")
        val till: ZonedDateTime? = null,

        @Json(name = "duration")
        val duration: Int? = null,

        @Json(name = "type")
        val type: String? = null,

        @Json(name = "active")
        val active: Boolean? = null,

        @Json(name = "prices")
        val prices: Map<String, Int>? = null)
