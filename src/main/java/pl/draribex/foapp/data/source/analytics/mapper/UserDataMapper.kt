/*
 * Builds the analytics map describing the current user, made of the tenant plus the active
 * profile's name, id and type.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.Profile

object UserDataMapper {

    const val TENANT = "param_tenant"
    const val USER_PROFILE_NAME = "param_user_profile_name"
    const val USER_PROFILE_ID = "param_user_profile_id"
    const val USER_PROFILE_TYPE = "param_user_profile_type"

    /**
     * tenant defaults to null and profile may be null; with a null profile, the safe calls turn
     * all three profile values into null before they reach addTextToMap.
     */
    fun getUserParametersToMap(tenant: String? = null, profile: Profile?): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            addTextToMap(TENANT, tenant, this)
            addTextToMap(USER_PROFILE_NAME, profile?.name, this)
            addTextToMap(USER_PROFILE_ID, profile?.id, this)
            addTextToMap(USER_PROFILE_TYPE, profile?.type, this)
        }
}
