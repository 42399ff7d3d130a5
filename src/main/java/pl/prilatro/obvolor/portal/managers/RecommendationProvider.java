/*
 * Defines access to recommendation lists keyed by an integer id: start a load, check whether it is
 * loading or loaded, and read the products as a list, a count or by position.
 */
package pl.prilatro.obvolor.portal.managers;

import java.util.List;

import pl.prilatro.obvolor.portal.models.Product;

public interface RecommendationProvider {
    void loadRecommendations(int recommendationsId);

    boolean isLoaded(int recommendationsId);

    boolean isLoading(int recommendationsId);

    List<Product> getProducts(int recommendationsId);

    int getCount(int recommendationsId);

    Product getRecommendation(int recommendationsId, int position);
}
