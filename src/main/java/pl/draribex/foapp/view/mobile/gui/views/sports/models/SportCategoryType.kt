/*
 * Maps three sport category detail kinds to uppercase string values.
 */
package pl.draribex.foapp.view.mobile.gui.views.sports.models

enum class SportCategoryType(val value: String) {
    category_detail_sport("SPORT"), category_detail_competition("COMPETITION"),
    category_detail_competitor("COMPETITOR");
}
