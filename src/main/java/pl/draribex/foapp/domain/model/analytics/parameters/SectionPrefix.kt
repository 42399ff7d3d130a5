package pl.draribex.foapp.domain.model.analytics.parameters

/**
 * Where a reported section sits; its lower-case name starts the playback reference.
 */
enum class SectionPrefix {
    RAIL,
    PLAYER
}
