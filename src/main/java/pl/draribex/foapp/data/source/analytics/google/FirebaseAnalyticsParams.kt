/*
 * Reduces analytics bundles to the parameter names that Firebase events are allowed to carry.
 */
package pl.draribex.foapp.data.source.analytics.google

import android.os.Bundle

object FirebaseAnalyticsParams {
    // firebase analytics supported params
    private val faSupportedParams = listOf(
        "param_autologin",
        "param_view_name",
        "param_view_type",
        "param_id",
        "param_title",
        "param_type",
        "param_series_title",
        "param_season",
        "param_episode",
        "param_production_year",
        "param_category",
        "param_button_name",
        "param_popup_name",
        "param_tenant",
        "param_platform",
        "param_device_os",
        "param_device_os_version",
        "param_session_id",
        "param_service",
        "param_time_of_buffering",
        "param_time_of_pause",
        "param_time_of_stop",
        "param_progress",
        "param_ad_type",
        "param_ad_position",
        "param_ad_error",
        "param_error_code"
    )

    /**
     * Copies the bundle and removes each key not on the list, iterating the original's key set so
     * removals touch only the copy. For example, param_title and param_foo in gives only
     * param_title out, and the input bundle keeps both.
     */
    fun selectParamsForFA(params: Bundle): Bundle {
        val selectedParams = Bundle(params)
        params.keySet().forEach {
            if (!faSupportedParams.contains(it)) {
                selectedParams.remove(it)
            }
        }
        return selectedParams
    }
}
