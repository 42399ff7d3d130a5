/*
 * Builds the small parameter maps that describe a screen in view analytics. Each function makes a
 * new map holding a name and a type. The two differ only in their keys: one set names the current
 * view and the other the previous one.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap

object ViewDataMapper {

    const val PARAM_VIEW_NAME = "param_view_name"
    const val PARAM_PREVIOUS_NAME = "param_prev_view_name"
    const val PARAM_VIEW_TYPE = "param_view_type"
    const val PARAM_PREVIOUS_TYPE = "param_prev_view_type"

    fun getPreviousViewParametersToMap(name: String, type: String): Map<String, String> {
        // apply returns the filled map itself, so the helper calls work on the map that is
        // returned.
        return mutableMapOf<String, String>().apply {
            addTextToMap(PARAM_PREVIOUS_NAME, name, this)
            addTextToMap(PARAM_PREVIOUS_TYPE, type, this)
        }
    }

    fun getViewParametersToMap(name: String, type: String): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            addTextToMap(PARAM_VIEW_NAME, name, this)
            addTextToMap(PARAM_VIEW_TYPE, type, this)
        }
    }
}
