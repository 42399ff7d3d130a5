/*
 * Holds two optional integers, timeout and timeToReact, both defaulting to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerInactivityPojo(
  val timeout: Int? = null,
  val timeToReact: Int? = null,
)
