/*
 * Moshi-generated model for one section element holding an optional item.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.section

import com.squareup.moshi.JsonClass
import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.IxdaDorItemPojo

@JsonClass(generateAdapter = true)
data class SectionElementPojo(
    val item: IxdaDorItemPojo? = null,
)
