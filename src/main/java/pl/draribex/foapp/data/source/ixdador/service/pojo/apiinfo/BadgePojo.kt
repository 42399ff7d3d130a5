/*
 * Optional day-count limits for badges, both Long and null by default.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgePojo(
    val newDaysLimit: Long? = null,
    val lastChanceDaysLimit: Long? = null
)
