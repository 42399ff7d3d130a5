/*
 * List helpers for Epg entries: keep non-event channels and live events, and map entries to Long
 * ids.
 */
@file:JvmName("EpgFragmentViewModelKt")

package pl.prilatro.obvolor.portal.fragments.epg.viewmodels

import pl.prilatro.obvolor.portal.models.Epg

fun List<Epg>.filterEventChannelsWithoutLiveNow(): List<Epg> {
    return filter { !it.isEvent || it.isLiveNow }
}

fun List<Epg>.getChannelIds(): List<Long> {
    return map { it.id.toLong() }
}
