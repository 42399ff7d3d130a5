/*
 * Holds one order entry: when it was created, the span from since to till, a price, a status
 * string and the product bought, all set at construction and read through getters.
 */
package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

public class OrderItem {

    /**
     * Status values this class names; the constructor accepts any string, so status may hold other
     * values or null.
     */
    public static final String CONFIRMED = "CONFIRMED";
    public static final String BLOCKED = "BLOCKED";

    private final Instant createdAt;
    private final Instant since;
    private final Instant till;
    private Integer price;
    private String status;
    private OrderItemProduct product;

    /**
     * No argument is checked; a null timestamp or product shows up in toString as the text "null".
     */
    public OrderItem(Instant createdAt, Instant since, Instant till, Integer price, String status, OrderItemProduct product) {
        this.createdAt = createdAt;
        this.since = since;
        this.till = till;
        this.price = price;
        this.status = status;
        this.product = product;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        return "OrderItem(createdAt=" + this.getCreatedAt() + ", since=" + this.getSince() + ", till=" + this.getTill() + ", price=" + this.getPrice() + ", status=" + this.getStatus() + ", product=" + this.getProduct() + ")";
    }

    public Instant getCreatedAt() {
        return this.createdAt;
    }

    public Integer getPrice() {
        return this.price;
    }

    public OrderItemProduct getProduct() {
        return this.product;
    }

    public Instant getSince() {
        return this.since;
    }

    public String getStatus() {
        return this.status;
    }

    public Instant getTill() {
        return this.till;
    }
}
