/*
 * Holds the next billing instant, set once in the constructor; toString prints it, or prints null
 * when it is absent.
 */
package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

public class Subscription {

    final private Instant nextBillingDate;

    public Subscription(Instant nextBillingDate) {
        this.nextBillingDate = nextBillingDate;
    }

    public Instant getNextBillingDate() { return nextBillingDate; }

    @Override
    public String toString() {
        return String.format("Subscription(nextBillingDate=%s)", getNextBillingDate());
    }
}
