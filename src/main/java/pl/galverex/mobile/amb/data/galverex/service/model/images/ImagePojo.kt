/*
 * Mutable pair of full-size and mini image URLs, both starting null.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.images

class ImagePojo {
    var mainUrl: String? = null
    var miniUrl: String? = null
}
