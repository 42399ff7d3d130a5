/*
 * Keeps one shared, mutable map from adapter view type to an integer per type; changes are visible
 * to every reader, and unlisted types look up as null.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters.helpers

import pl.prilatro.obvolor.portal.views.bindAdapters.MultiTypeAdapter.ViewType

object ItemSizeHelper {

    val viewSizeMap = mutableMapOf<ViewType, Int>().apply {
        put(ViewType.Clip, 3)
        put(ViewType.Live, 1)
        put(ViewType.Episode, 4)
        put(ViewType.Vod, 4)
        put(ViewType.TVod, 4)
        put(ViewType.Section, 1)
        put(ViewType.Series, 4)
        put(ViewType.EpgProgram, 3)
        put(ViewType.RoundItem, 2)
        put(ViewType.Category, 3)
        put(ViewType.Detail, 3)
    }
}
