/*
 * Supplies one EpgChannelFragment page per channel id in a list. updateList swaps the list and
 * asks the pager to refresh, and getItemId returns the channel id itself, so pages are identified
 * by channel, not by position.
 */
package pl.prilatro.obvolor.portal.fragments.epg.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.prilatro.obvolor.portal.fragments.epg.EpgChannelFragment
import timber.log.Timber

class SectionsPagerAdapter(
    fm: FragmentManager,
    private val sectionReference: SectionReference?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var channelIds: List<Long> = emptyList()

    override fun getItem(i: Int): Fragment {
        Timber.d("get item position: %s", i)
        // Throws if i is outside the current list, so getCount must match the list the pager last
        // saw.
        val channelId = channelIds[i].toInt()
        return EpgChannelFragment.newInstance(channelId, i, sectionReference)
    }

    fun updateList(newIds: List<Long>) {
        channelIds = newIds
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return channelIds[position]
    }

    /**
     * Returns -1 when the channel is not in the current list.
     */
    fun getChannelIndex(channelId: Int): Int {
        return channelIds.indexOf(channelId.toLong())
    }

    override fun getCount(): Int {
        return channelIds.size
    }
}
