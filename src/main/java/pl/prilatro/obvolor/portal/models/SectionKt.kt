@file:JvmName("SectionKt")

package pl.prilatro.obvolor.portal.models

import pl.prilatro.obvolor.portal.fragments.restrictionFiltered
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PaidManager

/**
 * Function used to get sectionReference with expected format
 *
 * @param reference Asset reference used in format “[asset]/[category]”
 *
 * @return Sections sectionReference or by default generated
 */
fun Section.getSectionReferenceWithDefaults(reference: String?): String {
    // A stored sectionReference always wins. Otherwise, for example, id 12 under "vod" gives
    // "vod/RM12".
    return if (sectionReference.isNullOrEmpty()) {
        if (id != 0) {
            "$reference/RM$id"
        } else {
            if (title.isNullOrEmpty())
                "$reference/unknown"
            else
                if (reference == "live_tv") {
                    "$reference/programme"
                } else {
                    "$reference/$title"
                }
        }
    } else {
        sectionReference!!
    }
}

/**
 * Function used to filter sections and make extra id mapping
 *
 * @param paidManager Provider used in elements filtering
 * @param loginManager Provider used in elements filtering
 *
 * @return Pair of id to Section map and Section list, both filtered by restrictions
 */
@ExperimentalStdlibApi
fun List<Section>.restrictionFilter(paidManager: PaidManager, loginManager: LoginManager): Pair<Map<Int, Section>, List<Section>> {
    val sectionElements = mutableListOf<Section>()
    val sectionHashMap = mutableMapOf<Int, Section>()

    for (section in this) {
        val result = section.restrictionFiltered(paidManager, loginManager)

        // Sections that filter to null are dropped. The list keeps input order.
        if (result != null) {
            sectionElements.add(result)
            // On duplicate ids the later section replaces the earlier one in the map, but the list
            // keeps both.
            sectionHashMap[result.id] = result
        }
    }

    return Pair(sectionHashMap, sectionElements)
}
