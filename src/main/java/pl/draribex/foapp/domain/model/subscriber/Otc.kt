/*
 * Holds a single code string, with a Moshi-generated JSON adapter.
 */
package pl.draribex.foapp.domain.model.subscriber

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Otc(
    val code: String
)
