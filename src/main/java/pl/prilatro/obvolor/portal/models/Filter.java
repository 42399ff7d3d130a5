/*
 * Holds two filter flags and turns them into a list of FAVOURITE and AVAILABLE strings; copy gives
 * an independent Filter with the same flags.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private boolean favourite;
    private boolean available;

    public Filter() {
    }

    public Filter(boolean isFavorite, boolean isAvailable) {
        this.favourite = isFavorite;
        this.available = isAvailable;
    }

    public void reset() {
        this.favourite = false;
        this.available = false;
    }

    public Filter copy() {
        return new Filter(favourite, available);
    }

    /**
     * Returns null, not an empty list, when neither flag is set; otherwise returns the same result
     * as toList.
     */
    public List<String> get() {
        return (favourite || available) ? toList() : null;
    }

    /**
     * The order is fixed: both flags set yields [FAVOURITE, AVAILABLE], and no flag set yields an
     * empty list.
     */
    public final List<String> toList() {
        List<String> list = new ArrayList<>();
        if (favourite)
            list.add("FAVOURITE");
        if (available)
            list.add("AVAILABLE");
        return list;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
