/*
 * Extracts the images of a banner section as a map, dropping any entry whose key is null.
 */
package pl.draribex.foapp.appstructure.domain.login

import pl.prilatro.obvolor.portal.models.Cover
import pl.prilatro.obvolor.portal.models.Section

internal object SectionBannerConverter {
    fun convert(section: Section): Map<String, List<Cover>> {
        // Throws if the section has no elements, the first item is not a banner, or its images are
        // null.
        val item = section.elements
            .first().item

        if (item.type != Section.LT_BANNER) error("Item should have type BANNER")

        return (item.images ?: error("Images are null"))
            .filterKeys { it != null }
            .mapKeys { it.key!! }
    }
}
