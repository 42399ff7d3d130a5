/*
 * Contract for loading product details by id, checking the load state and reading the cached
 * product and series details.
 */
package pl.prilatro.obvolor.portal.managers.details;

import pl.prilatro.obvolor.portal.models.ProductDetails;

public interface ProductDetailsProvider {
    boolean hasAdultProtectionError(int productId);

    boolean isLoaded(int productId);

    boolean isLoading(int productId);

    void loadDetails(int productId);

    ProductDetails getProductDetails(int productId);

    ProductDetails getSerialDetails(int productId);
}
