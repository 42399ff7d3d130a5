/*
 * Pairs a subscription with a list of billing products. Both are set only through the constructor
 * and kept as the given references, with no setters, and toString prints both.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;

public class BillingDetails {
    private List<BillingDetailsProduct> products;
    private Subscription subscription;

    public BillingDetails(Subscription subscription, List<BillingDetailsProduct> products) {
        this.subscription = subscription;
        this.products = products;
    }

    public List<BillingDetailsProduct> getProducts() {
        return products;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public String toString() {
        return "BillingDetails(" +
                "subscription=" + subscription +
                ", products=" + products +
                ')';
    }
}
