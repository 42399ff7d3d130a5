/*
 * A generic converter between domain, database entity and server pojo models, where every
 * single-item direction throws NotImplementedError unless an implementor overrides it.
 * Implementors pass Nothing for a layer they lack: a method taking that type cannot be called, and
 * one returning it can only throw.
 */
package pl.draribex.foapp.data.source.ixdador.converter

interface Converter<DomainModel, EntityModel, PojoModel> {
    fun domainToPojo(domainModel: DomainModel): PojoModel {
        throw NotImplementedError()
    }

    fun domainToEntity(domainModel: DomainModel): EntityModel {
        throw NotImplementedError()
    }

    fun entityToDomain(entityModel: EntityModel): DomainModel {
        throw NotImplementedError()
    }

    fun pojoToDomain(pojoModel: PojoModel): DomainModel {
        throw NotImplementedError()
    }

    fun pojoToEntity(pojoModel: PojoModel): EntityModel {
        throw NotImplementedError()
    }

    /**
     * The list helpers call the single-item method per element. A direction that is not overridden
     * throws on the first element, but still returns an empty list for empty input.
     */
    fun pojoListToDomainList(pojoModel: List<PojoModel>): List<DomainModel> = pojoModel.map { pojoToDomain(it) }

    fun entityListToDomainList(entityModel: List<EntityModel>): List<DomainModel> = entityModel.map { entityToDomain(it) }

    fun pojoListToEntityList(pojoModel: List<PojoModel>): List<EntityModel> = pojoModel.map { pojoToEntity(it) }
}
