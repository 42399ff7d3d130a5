/*
 * Request body carrying a single gender field, typed as GenderTypePojo, for JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.GenderTypePojo

@JsonClass(generateAdapter = true)
data class GenderRequestBody(val gender: GenderTypePojo)
