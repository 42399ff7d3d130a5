/*
 * The read-and-request interface for live programme details keyed by product id, implemented by
 * LiveDetailsManager.
 */
package pl.prilatro.obvolor.portal.managers.details;

import pl.prilatro.obvolor.portal.models.Epg;

public interface LiveDetailsProvider {

    Epg getProductDetails(int productId);

    boolean isLoaded(int productId);

    boolean isLoading(int productId);

    /**
     * @param productId loaded product details id
     */
    void loadDetails(int productId);
}
