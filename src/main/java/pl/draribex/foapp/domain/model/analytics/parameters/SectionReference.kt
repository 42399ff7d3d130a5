package pl.draribex.foapp.domain.model.analytics.parameters

import java.io.Serializable

/**
 * The section a view or a playback was reached from.
 */
data class SectionReference(
    val sectionPrefix: SectionPrefix,
    val sectionReferenceBody: String?
) : Serializable
