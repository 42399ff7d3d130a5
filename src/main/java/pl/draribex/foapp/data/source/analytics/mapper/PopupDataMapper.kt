/*
 * Builds the analytics parameter map for a popup interaction from the view, popup and button
 * names.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap

object PopupDataMapper {

    const val PARAM_VIEW_NAME = "param_view_name"
    const val PARAM_POPUP_NAME = "param_popup_name"
    const val PARAM_BUTTON_NAME = "param_button_name"

    /**
     * All three arguments are non-null strings, so each key is handed a value.
     */
    fun getPopupParametersToMap(viewName: String, popupName: String, buttonName: String): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            addTextToMap(PARAM_VIEW_NAME, viewName, this)
            addTextToMap(PARAM_POPUP_NAME, popupName, this)
            addTextToMap(PARAM_BUTTON_NAME, buttonName, this)
        }
}
