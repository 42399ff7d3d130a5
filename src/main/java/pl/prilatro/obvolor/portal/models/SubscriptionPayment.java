/*
 * Records one payment's state, gateway name, received instant and amount. All of them come through
 * the constructor and are read back through getters, and toString lists every field.
 */
package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

public class SubscriptionPayment {

    /**
     * Values for paymentGateway and state; nothing in this class compares against them.
     */
    public static final String SWEDBANK = "Swedbank";
    public static final String PAYPAL = "Paypal";
    public static final String POSTED = "POSTED";

    private String state;
    private String paymentGateway;
    /**
     * Only this field is final, but none of the fields has a setter, so nothing in this class
     * changes them after construction.
     */
    private final Instant recivedDate;
    /**
     * Boxed, so the amount can be null and then prints as null in toString.
     */
    private Integer amount;

    public SubscriptionPayment(String state,
                               String paymentGateway,
                               Instant recivedDate,
                               Integer amount) {
        this.state = state;
        this.paymentGateway = paymentGateway;
        this.recivedDate = recivedDate;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "SubscriptionPayment(state=" + this.getState() + ", paymentGateway=" + this.getPaymentGateway() + ", recivedDate=" + this.getRecivedDate() + ", amount=" + this.getAmount() + ")";
    }

    public Integer getAmount() {
        return amount;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public Instant getRecivedDate() {
        return recivedDate;
    }

    public String getState() {
        return state;
    }
}
