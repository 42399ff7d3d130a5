/*
 * Declares lookups of compact categories by type and id or by a selected category, plus per-type
 * load checks, on-demand loading and counts.
 */
package pl.prilatro.obvolor.portal.managers;

import pl.prilatro.obvolor.portal.models.category.CompactCategory;
import pl.prilatro.obvolor.portal.models.category.SelectedCategory;

public interface CategoryProvider {

    CompactCategory getCategory(int type, int id);

    CompactCategory findCategory(int type, Integer id);

    CompactCategory findCategory(SelectedCategory category);

    boolean isLoaded(int categoryType);

    void loadIfNeeded(int categoryType);

    int countCategories(int categoryType);
}
