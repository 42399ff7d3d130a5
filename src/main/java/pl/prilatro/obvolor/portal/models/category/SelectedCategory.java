/*
 * Mutable holder of the group, main and sub category ids, exposed both as public fields and
 * through getters.
 */
package pl.prilatro.obvolor.portal.models.category;

public class SelectedCategory {
    public Integer categoryGroupId;
    public int mainCategoryId;
    public Integer categoryId;

    public SelectedCategory() {
    }

    public SelectedCategory(Integer categoryGroupId, int mainCategoryId, Integer categoryId) {
        this.categoryGroupId = categoryGroupId;
        this.mainCategoryId = mainCategoryId;
        this.categoryId = categoryId;
    }

    /**
     * Gives null group and category ids and a main id of 0.
     */
    public static SelectedCategory empty() {
        return new SelectedCategory();
    }

    /**
     * Returns a separate instance, so later writes to the public fields of either object do not
     * affect the other.
     */
    public SelectedCategory copy() {
        return new SelectedCategory(categoryGroupId, mainCategoryId, categoryId);
    }

    public Integer getCategoryGroupId() {
        return categoryGroupId;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

}
