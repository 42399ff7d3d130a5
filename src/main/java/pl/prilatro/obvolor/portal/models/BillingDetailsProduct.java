/*
 * Name and identifier of one billing product, set only through the constructor; toString prints
 * both through the getters.
 */
package pl.prilatro.obvolor.portal.models;

public class BillingDetailsProduct {
    private String productName;
    private String productId;

    public BillingDetailsProduct(final String productName, final String productId) {
        this.productName = productName;
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "BillingDetailsProduct(" +
                "productName=" + getProductName() +
                ", productId=" + getProductId() +
                ')';
    }
}
