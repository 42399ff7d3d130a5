/*
 * Translates gender values between the domain GenderType, the stored
 * SubscriberDetailsEntity.GenderTypeEntity and the service GenderTypePojo, matching constants by
 * name. Service data can go to domain or to storage, stored data reaches domain, and domain values
 * go out as pojos. No domain-to-entity or entity-to-pojo method is overridden here.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.user

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.db.model.SubscriberDetailsEntity
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.GenderTypePojo
import pl.draribex.foapp.domain.model.subscriber.GenderType

object GenderConverter :
    Converter<GenderType, SubscriberDetailsEntity.GenderTypeEntity, GenderTypePojo> {
    override fun domainToPojo(model: GenderType): GenderTypePojo =
        when (model) {
            GenderType.MALE -> GenderTypePojo.MALE
            GenderType.FEMALE -> GenderTypePojo.FEMALE
            GenderType.OTHER -> GenderTypePojo.OTHER
        }

    override fun entityToDomain(entityModel: SubscriberDetailsEntity.GenderTypeEntity): GenderType =
        when (entityModel) {
            SubscriberDetailsEntity.GenderTypeEntity.MALE -> GenderType.MALE
            SubscriberDetailsEntity.GenderTypeEntity.FEMALE -> GenderType.FEMALE
            SubscriberDetailsEntity.GenderTypeEntity.OTHER -> GenderType.OTHER
        }

    override fun pojoToDomain(pojoModel: GenderTypePojo): GenderType =
        when (pojoModel) {
            GenderTypePojo.MALE -> GenderType.MALE
            GenderTypePojo.FEMALE -> GenderType.FEMALE
            GenderTypePojo.OTHER -> GenderType.OTHER
        }

    override fun pojoToEntity(pojoModel: GenderTypePojo): SubscriberDetailsEntity.GenderTypeEntity =
        when (pojoModel) {
            GenderTypePojo.MALE -> SubscriberDetailsEntity.GenderTypeEntity.MALE
            GenderTypePojo.FEMALE -> SubscriberDetailsEntity.GenderTypeEntity.FEMALE
            GenderTypePojo.OTHER -> SubscriberDetailsEntity.GenderTypeEntity.OTHER
        }
}
