/*
 * Converts notifications between the domain model and the database entity, and hands the click
 * action to DeeplinkConverter in both directions.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DeeplinkConverter
import pl.draribex.foapp.data.source.ixdador.db.model.NotificationEntity
import pl.draribex.foapp.domain.model.Notification

object NotificationConverter : Converter<Notification, NotificationEntity, Nothing> {
    /**
     * Arguments are positional, and the two constructors order them differently. The entity takes
     * id first and receivedAt last, while the domain model takes id last and clickAction before
     * iconUrl. A changed parameter order could misassign fields without a compile error wherever
     * the types match.
     */
    override fun domainToEntity(model: Notification) = NotificationEntity(
        model.id,
        model.title,
        model.body,
        model.iconUrl,
        model.isExpandable,
        model.expandedImageUrl,
        DeeplinkConverter.domainToEntity(model.clickAction),
        model.receivedAt
    )

    override fun entityToDomain(entityModel: NotificationEntity) = Notification(
        entityModel.title,
        entityModel.body,
        DeeplinkConverter.entityToDomain(entityModel.clickAction),
        entityModel.iconUrl,
        entityModel.isExpandable,
        entityModel.expandedImageUrl,
        entityModel.receivedAt,
        entityModel.id
    )
}
