/*
 * Holds sprite height and width as nullable integers, both null when absent.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripesConfigPojo(
    val height: Int? = null,
    val width: Int? = null
)
