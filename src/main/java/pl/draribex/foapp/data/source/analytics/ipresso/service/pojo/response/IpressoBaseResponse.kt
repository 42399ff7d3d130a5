/*
 * Generic response envelope that pairs an optional payload of type T with an optional status
 * holding an HTTP code.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpressoBaseResponse<T>(
    var data: T? = null,
    var status: IpressoResponseStatus? = null
) {
    @JsonClass(generateAdapter = true)
    data class IpressoResponseStatus(
        val httpStatusCode: Int = 0
    )
}
