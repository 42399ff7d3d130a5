/*
 * Gson request body for submitting a rate, where the Kotlin property names differ from the JSON
 * keys given in each SerializedName.
 */
package pl.prilatro.obvolor.portal.models.rating

import com.google.gson.annotations.SerializedName

data class RatingRequestBody(
    @SerializedName("assetExternalUid") val productId: String,
    @SerializedName("profileExternalUid") val profileId: String,
    @SerializedName("profileRatingToken") val profileRatingToken: String,
    @SerializedName("rate") val rate: Int
)
