package pl.draribex.foapp.domain.model.agreement

/**
 * Sent as the agreements' "group" query value by its name.
 */
enum class AgreementsGroupType
