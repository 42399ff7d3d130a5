/*
 * Extends Product with a display duration and an optional list of nested section products. equals
 * adds both fields to Product's comparison. hashCode mixes them in only when items is non-null,
 * and equal objects still hash alike. toEpgProgramme converts by writing this object to JSON with
 * the shared Gson and reading that back as an EpgProgram.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pl.prilatro.obvolor.portal.network.BaseRestClient;

public class SectionProduct extends Product {

    private int displayDuration;

    private List<SectionProduct> items;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionProduct)) return false;
        if (!super.equals(o)) return false;

        SectionProduct item = (SectionProduct) o;
        return displayDuration == item.displayDuration && Objects.equals(items, item.items);
    }

    public List<SectionProduct> getItems() {
        // Never null: an empty new list stands in, so anything added to it is not kept.
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public int hashCode() {
        if (items != null) {
            return Objects.hash(super.hashCode(), items, displayDuration);
        }
        return super.hashCode();
    }

    /**
     * Only fields whose JSON names match EpgProgram's fields carry over.
     */
    public EpgProgram toEpgProgramme() {
        Gson gson = BaseRestClient.getGson();
        return gson.fromJson(gson.toJson(this), EpgProgram.class);
    }

    public int getDisplayDuration() {
        return displayDuration;
    }
}
