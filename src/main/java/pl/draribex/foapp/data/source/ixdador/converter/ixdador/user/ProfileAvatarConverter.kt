/*
 * Converts avatars between the domain ProfileAvatar and the service ProfileAvatarPojo; the entity
 * type parameter is Void, so no stored form takes part.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.user

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfileAvatarPojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.ProfileAvatar

object ProfileAvatarConverter : Converter<ProfileAvatar, Void, ProfileAvatarPojo> {

    override fun domainToPojo(model: ProfileAvatar): ProfileAvatarPojo {
        return ProfileAvatarPojo(
            id = model.id,
            url = model.url
        )
    }

    override fun pojoToDomain(pojoModel: ProfileAvatarPojo): ProfileAvatar {
        return ProfileAvatar(
            // -67 marks a missing avatar id
            id = pojoModel.id ?: -67,
            url = pojoModel.url?.addHttpsSchemeIfNeeded() ?: ""
        )
    }

}
