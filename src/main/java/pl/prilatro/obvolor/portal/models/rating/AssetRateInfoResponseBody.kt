/*
 * Gson-mapped rating summary. Every field is nullable, so a JSON key missing from the response
 * leaves that field null.
 */
package pl.prilatro.obvolor.portal.models.rating

import com.google.gson.annotations.SerializedName

data class AssetRateInfoResponseBody (
    @SerializedName("totalRatings")
    val totalRatings: Int?,
    @SerializedName("positiveRatings")
    val positiveRatings: Int?,
    @SerializedName("positiveRatingsPercentage")
    val positiveRatingsPercentage: Float?,
    @SerializedName("text")
    val text: String?
)
