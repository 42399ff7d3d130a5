/*
 * An ArrayList of Epg; getLives returns this list itself, not a copy.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.ArrayList;
import java.util.List;

public class Epgs extends ArrayList<Epg> {

    public List<Epg> getLives() {
        return this;
    }
}
