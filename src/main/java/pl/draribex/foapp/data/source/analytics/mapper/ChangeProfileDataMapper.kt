/*
 * Builds an analytics parameter map describing a switch between two user profiles, keyed by fixed
 * parameter names. Each field of both profiles goes through addTextToMap into one fresh mutable
 * map, previous profile first and then current, and the map is returned typed as a read-only Map.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.Profile

object ChangeProfileDataMapper {

    const val PREV_PROFILE_NAME = "param_previous_user_profile_name"
    const val PREV_PROFILE_ID = "param_previous_user_profile_id"
    const val PREV_USER_TYPE = "param_previous_user_profile_type"
    const val CURRENT_PROFILE_NAME = "param_current_user_profile_name"
    const val CURRENT_PROFILE_ID = "param_current_user_profile_id"
    const val CURRENT_PROFILE_TYPE = "param_current_user_profile_type"

    /**
     * The arguments come current first and previous second, but entries are added previous first;
     * a new map is built on each call, so results from separate calls share no state.
     */
    fun getUserParametersToMap(currentProfile: Profile, prevProfile: Profile): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            addTextToMap(PREV_PROFILE_NAME, prevProfile.name, this)
            addTextToMap(PREV_PROFILE_ID, prevProfile.id, this)
            addTextToMap(PREV_USER_TYPE, prevProfile.type, this)
            addTextToMap(CURRENT_PROFILE_NAME, currentProfile.name, this)
            addTextToMap(CURRENT_PROFILE_ID, currentProfile.id, this)
            addTextToMap(CURRENT_PROFILE_TYPE, currentProfile.type, this)
        }
}
