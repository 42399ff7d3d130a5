package pl.prilatro.obvolor.portal.utils.routings;

import java.util.List;

/**
 * A screen that stands for in-app destinations (as Routing.getInAppDestination gives them), so the
 * menus can mark the item of the screen shown.
 */
public interface InAppDestinationListener {
    List<String> getInAppDestinations();
}
