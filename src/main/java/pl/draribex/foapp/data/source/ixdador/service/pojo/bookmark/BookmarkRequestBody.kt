/*
 * Builds the JSON body of a bookmark request: an item id, a copy of the profile and an optional
 * play time.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark

import com.squareup.moshi.JsonClass
import pl.draribex.foapp.domain.model.Profile

@JsonClass(generateAdapter = true)
data class BookmarkRequestBody(
    val itemId: Int,
    val profile: ProfileDto,
    val playTime: Int? = null
) {

    /**
     * Copies only id, token and name out of the domain Profile into ProfileDto.
     */
    constructor(itemId: Int, profile: Profile, playTime: Int? = null) : this(
        itemId = itemId,
        profile = ProfileDto(profile.id, profile.token, profile.name),
        playTime = playTime
    )

    @JsonClass(generateAdapter = true)
    data class ProfileDto(val id: Int, val token: String, val name: String)
}
