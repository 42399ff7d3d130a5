/*
 * Pairs a section product with a since/till window whose Instant.MIN and Instant.MAX defaults
 * leave it unbounded.
 */
package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

public class SectionElement {

    public SectionProduct item;
    public Instant since = Instant.MIN;
    public Instant till = Instant.MAX;

    public SectionProduct getItem() {
        return item;
    }
}
