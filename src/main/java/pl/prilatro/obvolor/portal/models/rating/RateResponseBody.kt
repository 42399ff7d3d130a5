/*
 * Gson-mapped response holding one nullable integer under the rate key.
 */
package pl.prilatro.obvolor.portal.models.rating

import com.google.gson.annotations.SerializedName

data class RateResponseBody (
    @SerializedName("rate")
    val rate: Int?
)
