/*
 * Returns the name of the SportCategoryType whose value matches the level's name, or
 * category_detail_sport when the level is null or unmatched.
 */
package pl.prilatro.obvolor.portal.utils

import pl.draribex.foapp.domain.model.category.CategorySportLevel
import pl.draribex.foapp.view.mobile.gui.views.sports.models.SportCategoryType

fun CategorySportLevel?.toSectionLabel(): String {
  return (this?.let { level -> SportCategoryType.values().find { it.value == level.name } } ?: SportCategoryType.category_detail_sport).name
}
