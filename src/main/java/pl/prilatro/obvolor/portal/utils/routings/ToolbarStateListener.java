package pl.prilatro.obvolor.portal.utils.routings;

/**
 * A screen that tells the main toolbar what to show while it is on top.
 */
public interface ToolbarStateListener {
    String getTitle();

    boolean hideTitleOverlay();

    boolean displayToolbarLogo();
}
