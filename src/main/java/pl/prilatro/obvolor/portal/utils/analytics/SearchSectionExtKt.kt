/*
 * Gives each search section its analytics label: LIVE_CATCHUP and TVOD get fixed labels, and every
 * other section gets its lowercased enum name.
 */
@file:JvmName("SearchSectionExtKt")

package pl.prilatro.obvolor.portal.utils.analytics

import pl.prilatro.obvolor.portal.managers.SearchProvider

fun SearchProvider.SearchSection.analyticsName(): String =
        when (this) {
            SearchProvider.SearchSection.LIVE_CATCHUP -> "live_tv"
            SearchProvider.SearchSection.TVOD -> "rent"
            else -> name.lowercase()
        }
