/*
 * Converts user profiles between the domain Profile, the stored ProfileEntity and the service
 * ProfilePojo. For pojos, avatars go through ProfileAvatarConverter; for entities, they are
 * flattened into avatarId and avatarUri. Nullable pojo fields get defaults: empty strings, false,
 * or fixed ids. Both domain builders set token on the finished object through also.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.user

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.db.model.ProfileEntity
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.ProfileAvatar

object ProfileConverter : Converter<Profile, ProfileEntity, ProfilePojo> {
    /**
     * isKid goes out under the kids field, and the avatar is rebuilt as a pojo by
     * ProfileAvatarConverter.
     */
    override fun domainToPojo(model: Profile): ProfilePojo {
        return ProfilePojo(
            id = model.id,
            name = model.name,
            uid = model.uid,
            token = model.token,
            avatar = ProfileAvatarConverter.domainToPojo(model.avatar),
            color = model.color,
            kids = model.isKid,
            adultPinDisabled = model.adultPinDisabled,
            ratingToken = model.ratingToken
        )
    }

    override fun entityToDomain(entityModel: ProfileEntity): Profile {
        return Profile(
            id = entityModel.id,
            uid = entityModel.uid,
            name = entityModel.name,
            // -67 marks a profile without an avatar
            avatar = if (entityModel.avatarId != -67)
                ProfileAvatar(
                    id = entityModel.avatarId,
                    url = entityModel.avatarUri
                )
            else
                ProfileAvatar.EMPTY,
            type = if (entityModel.kids) "Child" else "Main",
            color = entityModel.color,
            isKid = entityModel.kids,
            adultPinDisabled = entityModel.adultPinDisabled
        ).also {
            it.token = entityModel.token
        }
    }

    /**
     * A missing id becomes -12 here but 0 in pojoToEntity, so one null-id pojo gives different ids
     * in domain and entity. type is the pojo's (the portal's), or "" without one.
     */
    override fun pojoToDomain(pojoModel: ProfilePojo): Profile {
        return Profile(
            id = pojoModel.id ?: -12,
            uid = pojoModel.uid ?: "",
            type = pojoModel.type ?: "",
            color = pojoModel.color ?: "",
            name = pojoModel.name ?: "",
            avatar = pojoModel.avatar?.let { ProfileAvatarConverter.pojoToDomain(it) }
                ?: ProfileAvatar.EMPTY,
            isKid = pojoModel.kids ?: false,
            adultPinDisabled = pojoModel.adultPinDisabled ?: false,
            ratingToken = pojoModel.ratingToken ?: ""
        ).also {
            it.token = pojoModel.token ?: ""
        }
    }

    override fun pojoToEntity(pojoModel: ProfilePojo): ProfileEntity {
        return ProfileEntity(
            id = pojoModel.id ?: 0,
            name = pojoModel.name ?: "",
            uid = pojoModel.uid ?: "",
            color = pojoModel.color ?: "",
            token = pojoModel.token ?: "",
            avatarId = pojoModel.avatar?.id ?: -67,
            avatarUri = pojoModel.avatar?.url?.addHttpsSchemeIfNeeded() ?: "",
            kids = pojoModel.kids ?: false,
            adultPinDisabled = pojoModel.adultPinDisabled ?: false,
            createdAt = pojoModel.createdAt ?: "",
        )
    }
}
