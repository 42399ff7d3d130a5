/*
 * Holds a page of EpgProgram items together with its Meta; both fields are public.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;

public class EpgProducts {

    public List<EpgProgram> items;
    public Meta meta;

    public List<EpgProgram> getItems() {
        return this.items;
    }

    public Meta getMeta() {
        return this.meta;
    }

}
