/*
 * Mutable holder for user profile and tenant fields, all starting null.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

class UserParameters {
    var profileId: Int? = null
    var profileName: String? = null
    var profileType: String? = null
    var tenant: String? = null
}
