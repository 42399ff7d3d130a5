/*
 * Names the product of an order item by title and a type string; TYPE_VOD is one type value, and
 * the constructor accepts any string without checking it.
 */
package pl.prilatro.obvolor.portal.models;

public class OrderItemProduct {

    public static final String TYPE_VOD = "VOD";

    private String title;
    private String type;

    public OrderItemProduct(String title, String type) {
        this.title = title;
        this.type = type;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        return "OrderItemProduct(title=" + this.getTitle() + ", type=" + this.getType() + ")";
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }
}
