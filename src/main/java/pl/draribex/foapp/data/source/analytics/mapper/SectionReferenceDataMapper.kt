/*
 * Converts a SectionReference into one of two analytics maps: a plain section reference, or a
 * playback reference that joins the section prefix and body.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference

object SectionReferenceDataMapper {
    const val SECTION_REFERENCE = "param_section_reference"
    const val PLAYBACK_REFERENCE = "playback_reference"

    fun SectionReference.toMap() = mutableMapOf<String, Any>().apply {
        // A null body is replaced with an empty string, so this key is handed a non-null value.
        addTextToMap(SECTION_REFERENCE, sectionReferenceBody ?: "", this)
    }

    /**
     * Lowercases the prefix name and appends "/" plus the body when there is one; a prefix named
     * HOME with body "news" gives "home/news", and a null body gives just "home".
     */
    fun SectionReference.toPlaybackReferenceMap() = mutableMapOf<String, Any>().apply {
        addTextToMap(
            PLAYBACK_REFERENCE,
            sectionReferenceBody?.let {
                "${sectionPrefix.name.lowercase()}/$it"
            } ?: run {
                sectionPrefix.name.lowercase()
            },
            this
        )
    }
}
