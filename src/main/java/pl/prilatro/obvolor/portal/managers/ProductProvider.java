/*
 * Contract for a paged, reloadable product list read by index, which also reports loading, idle
 * and error state, including parental-control errors.
 */
package pl.prilatro.obvolor.portal.managers;

import pl.prilatro.obvolor.portal.models.Product;

public interface ProductProvider {

    int MAX_RESULTS = 50;

    int countProducts();

    Product getProduct(int productIndex);

    void reload();

    void reloadIfNeeded();

    void reset();

    void loadMore();

    boolean isIdle();

    boolean isLoadingNew();

    boolean hasError();

    String getError();

    boolean isParentalControlError();
}
