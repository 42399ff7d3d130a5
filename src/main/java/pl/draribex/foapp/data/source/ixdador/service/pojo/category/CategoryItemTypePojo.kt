/*
 * Defines the four kinds a category item can have.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

enum class CategoryItemTypePojo {
    DETAIL, COMPETITION, COMPETITOR, LIVE
}
