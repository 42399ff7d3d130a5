package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Here relatedProductItemType is a plain String, not IxdaDorItemTypePojo as in the sibling
 * models.
 */
@JsonClass(generateAdapter = true)
data class ClipRelatedSeasonPojo(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "relatedProductItemType") val relatedProductItemType: String? = null,
)
