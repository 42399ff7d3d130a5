/*
 * Lists the levels a CategorySport can hold in its nullable level.
 */
package pl.draribex.foapp.domain.model.category

enum class CategorySportLevel {
    COMPETITION, COMPETITOR, DETAIL, SPORT
}
