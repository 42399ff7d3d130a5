/*
 * Mutable schedule record with an id, type, active flag, optional duration, price set and validity
 * window, created with the default constructor and filled in through setters.
 */
package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

public class PaymentSchedule {
    private boolean active;
    private Integer duration;
    /**
     * Primitive fields stay 0 and false when never set, while duration, prices, since, till and
     * type stay null.
     */
    private int id;
    private Schedules.Schedule.Prices prices;
    private Instant since;
    private Instant till;
    private String type;

    /**
     * Null when no duration was set; unboxing that into an int throws a NullPointerException.
     */
    public Integer getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    public Schedules.Schedule.Prices getPrices() {
        return this.prices;
    }

    public Instant getSince() {
        return this.since;
    }

    public Instant getTill() {
        return this.till;
    }

    public String getType() {
        return this.type;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrices(Schedules.Schedule.Prices prices) {
        this.prices = prices;
    }

    public void setSince(Instant since) {
        this.since = since;
    }

    public void setTill(Instant till) {
        this.till = till;
    }

    public void setType(String type) {
        this.type = type;
    }
}
