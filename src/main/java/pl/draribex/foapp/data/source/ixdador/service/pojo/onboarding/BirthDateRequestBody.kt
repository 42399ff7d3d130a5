/*
 * Request body carrying one zoned date-time field, dateOfBirth, for JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class BirthDateRequestBody(val dateOfBirth: ZonedDateTime)
