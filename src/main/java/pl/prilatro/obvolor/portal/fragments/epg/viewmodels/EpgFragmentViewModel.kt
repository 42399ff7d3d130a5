/*
 * Holds the filtered channel ids as LiveData of Long and passes the day, the loading flag, date
 * changes and channel reloads through to EpgManager. Creating the model asks the manager to reload
 * if needed.
 */
package pl.prilatro.obvolor.portal.fragments.epg.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.threeten.bp.LocalDate
import pl.prilatro.obvolor.portal.managers.EpgManager

class EpgFragmentViewModel(private val epgManager: EpgManager, filteredChannelIds: List<Int>) : ViewModel() {

    val channelIds = MutableLiveData(filteredChannelIds.map { it.toLong() })

    val epgDay: LocalDate
        get() = epgManager.day

    val isEpgLoading: Boolean
        get() = epgManager.isLoading

    init {
        epgManager.reloadIfNeeded()
    }

    fun reloadChannel(id: Int) {
        epgManager.reloadChannel(id)
    }

    fun setEpgDate(date: LocalDate): Boolean {
        return epgManager.setDate(date)
    }

    fun clearDate() {
        epgManager.clearDate()
    }

    /**
     * Gives null rather than throwing when the LiveData holds no list or the index is out of
     * range.
     */
    fun getChannelId(index: Int): Long? = channelIds.value.orEmpty().getOrNull(index)
}
