/*
 * Optional bookmark thresholds, minTime and percentageWatched, both Int and null by default.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkInfoPojo(
    val minTime: Int? = null,
    val percentageWatched: Int? = null
)
