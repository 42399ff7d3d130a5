/*
 * Extends ProductProvider with category selection, a sort order, a favourites-only filter and an
 * isDirty flag whose meaning the implementations define.
 */
package pl.prilatro.obvolor.portal.managers;

import pl.prilatro.obvolor.portal.models.SortOrder;
import pl.prilatro.obvolor.portal.models.category.SelectedCategory;

public interface CategorizedSortableProductProvider extends ProductProvider {
    void setCategory(SelectedCategory category);

    void setSort(SortOrder order);

    SortOrder getSortOptions();

    void setFavouriteFilter(boolean enabled);

    boolean isFavouriteFilter();

    boolean isDirty();
}
