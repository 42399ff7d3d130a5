/*
 * Holds image lists by aspect ratio, and @Json maps keys like "16x9", invalid as Kotlin names,
 * onto properties.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.images

import com.squareup.moshi.Json

class ImageSetPojo {

    @Json(name = "16x9")
    var aspect16x9: List<ImagePojo>? = null

    @Json(name = "1x1")
    var aspect1x1: List<ImagePojo>? = null

    @Json(name = "3x4")
    var aspect3x4: List<ImagePojo>? = null

}
