/*
 * One entry of a menu, with an optional list of submenus. The displayType decides whether the item
 * is a header, and the action decides whether it is a redirect. Helpers derive a destination or a
 * category id from the url.
 */
package pl.prilatro.obvolor.portal.models;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public class DynamicMenuItem {
    public static final String TYPE_STATIC = "STATIC";
    public static final String TYPE_HEADER = "HEADER";
    public static final String TYPE_REDIRECT = "REDIRECT";

    private String name;
    private String displayType;
    private String url;
    private String inAppDestination;
    /**
     * Defaults to an empty string, so getForceLanguage returns null only if a null is written into
     * the field.
     */
    private String forceLanguage = "";
    private String iconUrl;
    private String action;
    private String redirectUrl;
    private Integer inAppImageResourceId;
    private boolean onlyForLoggedIn;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getInAppDestination() {
        return inAppDestination;
    }

    public String getForceLanguage() {
        return forceLanguage;
    }

    public boolean isRedirect() {
        return TYPE_REDIRECT.equals(action);
    }

    public String getAction() {
        return action;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Submenus are left out of equals, hashCode and toString.
     */
    private List<DynamicMenuItem> submenus;

    public List<DynamicMenuItem> getSubmenus() {
        return submenus;
    }

    public Integer getInAppImageResourceId() {
        return inAppImageResourceId;
    }

    /**
     * Returns the last path segment of the url, so a url ending in /movies gives "movies"; any
     * exception while parsing gives null.
     */
    @Nullable
    public String destinationFromUrl() {
        try {
            return Uri.parse(url).getLastPathSegment();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isHeader() {
        return TYPE_HEADER.equals(displayType);
    }

    @Override
    public String toString() {
        return "DynamicMenuItem(" +
                "displayType=" + displayType +
                ", name=" + name +
                ", url=" + url +
                ", inAppDestination=" + inAppDestination +
                ", onlyForLoggedIn=" + onlyForLoggedIn +
                ", iconUrl=" + iconUrl +
                ", action=" + action +
                ", redirectUrl=" + redirectUrl +
                ", inAppImageResourceId=" + inAppImageResourceId +
                ')';
    }

    public void setUrl(final String url) { this.url = url; }

    public void setName(final String name) { this.name = name; }

    public void setInAppDestination(final String inAppDestination) { this.inAppDestination = inAppDestination; }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isOnlyForLoggedIn() {
        return onlyForLoggedIn;
    }

    /**
     * Reads the part after the first comma of the url as a number: "list,42" gives 42. A null url,
     * a url without a comma, or a part that is not a number all give -123.
     */
    public Integer getCategoryId() {
        if (url == null) return -123;
        try {
            String[] split = url.split(",");
            return Integer.parseInt(split[1]);
        } catch (Exception e) {
            return -123;
        }
    }

    /**
     * Compares every field except submenus, and hashCode uses the same fields, so equal items
     * share a hash.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DynamicMenuItem)) return false;
        final DynamicMenuItem that = (DynamicMenuItem) o;
        return onlyForLoggedIn == that.onlyForLoggedIn &&
                Objects.equals(displayType, that.displayType) &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(inAppDestination, that.inAppDestination) &&
                Objects.equals(iconUrl, that.iconUrl) &&
                Objects.equals(action, that.action) &&
                Objects.equals(redirectUrl, that.redirectUrl) &&
                Objects.equals(forceLanguage, that.forceLanguage) &&
                Objects.equals(inAppImageResourceId, that.inAppImageResourceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayType, name, url, inAppDestination, onlyForLoggedIn, iconUrl, action, redirectUrl, forceLanguage, inAppImageResourceId);
    }
}
