/*
 * Carries one optional integer read from JSON, null when absent or null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThumbnailerInfoPojo(
    val livePreviewIntervalSeconds: Int? = null
)
