/*
 * Pairs a Meta with a list of order items; both fields are public and can be reassigned, and
 * getItems returns the same list instance, not a copy.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;

public class OrderItemList {

    public Meta meta;
    public List<OrderItem> items;

    public OrderItemList(Meta meta, List<OrderItem> items) {
        this.meta = meta;
        this.items = items;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        return "OrderItemList(meta=" + this.getMeta() + ", items=" + this.getItems() + ")";
    }

    public List<OrderItem> getItems() {
        return this.items;
    }

    public Meta getMeta() {
        return this.meta;
    }
}
