/*
 * Gson request body whose JSON keys differ from the Kotlin names: productId is sent as
 * assetExternalUid, profileId as profileExternalUid.
 */
package pl.prilatro.obvolor.portal.models.rating

import com.google.gson.annotations.SerializedName

data class DeleteRatingRequestBody (
    @SerializedName("assetExternalUid")
    val productId: String,
    @SerializedName("profileExternalUid")
    val profileId: String,
    @SerializedName("profileRatingToken")
    val profileRatingToken: String
)
