/*
 * Pairs a sub category with its main category and turns the pair into a SelectedCategory id
 * triple, while getName and toString draw on the parts.
 */
package pl.prilatro.obvolor.portal.models.category;

public class CompactCategory {
    private final SubCategory subCategory;
    private final MainCategory mainCategory;

    public CompactCategory(SubCategory subCategory, MainCategory mainCategory) {
        this.subCategory = subCategory;
        this.mainCategory = mainCategory;
    }

    /**
     * For example, main id 5 and sub id 12 give (5, 5, 12), because the main id fills both the
     * group and main slots. A null part throws here, since the constructor accepts nulls.
     */
    public SelectedCategory get() {
        return new SelectedCategory(
            mainCategory.getId(),
            mainCategory.getId(),
            subCategory.getId()
        );
    }

    @Override
    public String toString() {
        return "CompactCategory{" +
                "subCategory=" + subCategory +
                ", mainCategory=" + mainCategory +
                '}';
    }

    public MainCategory getMainCategory() {
        return mainCategory;
    }

    public String getName() {
        return subCategory.getName();
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

}
