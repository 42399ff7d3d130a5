/*
 * Immutable description of a view; only the section reference is optional.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

data class ViewParameters(
    val viewName: String,
    val viewType: String,
    val sectionReference: SectionReference? = null,
)
