/*
 * Holds the result of one EPG load: the selectable days, the programmes for each channel, and the
 * non-EPG sections.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.mapper

import pl.draribex.foapp.domain.model.Day
import pl.draribex.foapp.domain.model.LiveWithProgrammeList
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section

data class EpgDataWithSections(
	val days: List<Day>,
	val epgData: List<LiveWithProgrammeList>,
	val sections: List<Section>
)
