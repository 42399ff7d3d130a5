/*
 * Contract for a bookmarked product list that reports loading and can reload.
 */
package pl.prilatro.obvolor.portal.managers;

import java.util.List;

import pl.prilatro.obvolor.portal.models.Product;

public interface BookmarksProvider {
    List<Product> getAllList();
    boolean isLoading();
    void reload();
}
