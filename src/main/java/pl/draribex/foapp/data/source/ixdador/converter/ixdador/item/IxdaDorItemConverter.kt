/*
 * Converts item pojos from the service into domain items. pojoToDomain reads the pojo's type and
 * passes the whole pojo to one per-type converter. The schedule filter and the type mapping here
 * are helpers that those converters can share; ProgrammeConverter, for example, takes its
 * schedules from getDisplaySchedulesForPojoModel. The object keeps no state.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

object IxdaDorItemConverter : Converter<IxdaDorItem, Void, IxdaDorItemPojo> {

    /**
     * Stands in for a missing schedule type or tenant, and a type equal to it is what the schedule
     * filter drops.
     */
    const val NOT_SPECIFIED = "NOT_SPECIFIED"

    /**
     * A null list gives an empty list. Each entry is first mapped with defaults and then dropped
     * if since is null or its type came out as NOT_SPECIFIED. A missing tenant or active flag does
     * not drop an entry. For example, three entries, one without a type and one without since,
     * leave one.
     */
    fun getDisplaySchedulesForPojoModel(pojoModel: IxdaDorItemPojo): List<DisplaySchedule> {
        return pojoModel.displaySchedules?.map {
            DisplaySchedule(
                it.since,
                it.till,
                type = it.type ?: NOT_SPECIFIED,
                tenant = it.tenant ?: NOT_SPECIFIED,
                active = it.active ?: false
            )
        }
            ?.filter { it.since != null && it.type != NOT_SPECIFIED } // For now filter out default one
            ?: emptyList()
    }

    /**
     * Only six pojo types have a domain match here, with PROGRAMME and LIVE becoming the OTT
     * variants. Every other value, such as CLIP, becomes NOT_KNOWN instead of failing.
     */
    internal fun IxdaDorItemTypePojo.toType(): IxdaDorItem.Type {
        return when(this) {
            IxdaDorItemTypePojo.VOD -> IxdaDorItem.Type.VOD
            IxdaDorItemTypePojo.BANNER -> IxdaDorItem.Type.BANNER
            IxdaDorItemTypePojo.EPISODE -> IxdaDorItem.Type.EPISODE
            IxdaDorItemTypePojo.SERIAL -> IxdaDorItem.Type.SERIAL
            IxdaDorItemTypePojo.PROGRAMME -> IxdaDorItem.Type.OTT_PROGRAMME
            IxdaDorItemTypePojo.LIVE -> IxdaDorItem.Type.OTT_LIVE
            else ->  IxdaDorItem.Type.NOT_KNOWN
        }
    }

    /**
     * SECTION, CATEGORY and DETAIL share SectionConverter. CATCH_UP, SEASON and NOT_DEFINED throw
     * NotImplementedError, and NOT_KNOWN throws IllegalStateException through error, so callers
     * must filter out or catch those types.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): IxdaDorItem {
        return when (pojoModel.type) {
            IxdaDorItemTypePojo.LIVE -> OttLiveConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.VOD -> VodConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.CATCH_UP -> throw NotImplementedError("${pojoModel.type} is no supported by this converter. Add implementation or use other converter")
            IxdaDorItemTypePojo.CLIP -> ClipConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.SECTION -> SectionConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.CATEGORY -> SectionConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.DETAIL -> SectionConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.EPISODE -> EpisodeConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.SEASON -> throw NotImplementedError("season should be fetched with other method")
            IxdaDorItemTypePojo.SERIAL -> SerialConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.PROGRAMME -> ProgrammeConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.BANNER -> BannerConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.NOT_DEFINED -> throw NotImplementedError("${pojoModel.type} is no supported by this converter. Add implementation or use other converter")
            IxdaDorItemTypePojo.BUNDLE -> BundleConverter.pojoToDomain(pojoModel)
            IxdaDorItemTypePojo.NOT_KNOWN -> error("Converter cannot convert model with NOT_KNOWN type.")
        }
    }

}
