/*
 * Builds the analytics parameter map for one SearchDetails, keyed by the constants below, with the
 * section given by its analytics name.
 */
package pl.prilatro.obvolor.portal.utils.analytics

import pl.prilatro.obvolor.portal.utils.search.SearchDetails

object SearchDetailsMapper {
    const val SEARCH = "SEARCH"

    const val SEARCH_PHRASE = "param_search_phrase"
    const val SECTION_REFERENCE = "param_section_reference"
    const val PREVIOUS_VIEW_TYPE = "prev_view_type"
    const val PREVIOUS_VIEW_NAME = "prev_view_name"

    fun map(searchDetails: SearchDetails): Map<String, Any?> {
        // The previous view type is always SEARCH, and the search phrase fills both the phrase and
        // previous view name entries.
        return mapOf(
                SEARCH_PHRASE to searchDetails.phrase,
                SECTION_REFERENCE to searchDetails.section.analyticsName(),
                PREVIOUS_VIEW_TYPE to SEARCH,
                PREVIOUS_VIEW_NAME to searchDetails.phrase
        )
    }
}
