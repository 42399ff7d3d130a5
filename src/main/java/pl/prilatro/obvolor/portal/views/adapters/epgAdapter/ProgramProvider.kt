/*
 * Supplies EpgProgramAdapter with programmes, loading and paid state and per-programme expansion,
 * and receives its play and row-tap callbacks.
 */
package pl.prilatro.obvolor.portal.views.adapters.epgAdapter

import pl.prilatro.obvolor.portal.models.Epg
import pl.prilatro.obvolor.portal.models.EpgProgram

interface ProgramProvider {
    val epg: Epg?
    fun size(): Int
    val isChannelPaid: Boolean
    fun getProgram(i: Int): EpgProgram
    val isLoading: Boolean
    fun play(epgProgram: EpgProgram)
    fun programClicked(epgProgram: EpgProgram, adapterPos: Int)
    fun isExpanded(program: EpgProgram): Boolean
}
