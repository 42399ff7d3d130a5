/*
 * Holds one settings entry's icon key, link and title, and maps the icon key to a drawable and to
 * a fallback link. Both switches know terms, help and privacy. getIconResource falls back to the
 * terms drawable for null or unknown keys, and getLink uses its fallbacks only when the stored
 * link is null or empty.
 */
package pl.prilatro.obvolor.portal.models;

import androidx.annotation.DrawableRes;

import pl.prilatro.obvolor.portal.R;

public class SettingsItem {

    private String icon;

    private String link;

    private String title;

    @DrawableRes
    public int getIconResource() {
        if (icon == null) {
            return R.drawable.ic_tc;
        }

        switch (icon) {
            case "terms":
                return R.drawable.ic_tc;
            case "help":
                return R.drawable.ic_help;
            case "privacy":
                return R.drawable.ic_pp;
            default:
                return R.drawable.ic_tc;
        }
    }

    public String getLink() {
        if (link == null || link.isEmpty()) {
            // A null icon becomes an empty string because switching on a null String throws
            // NullPointerException.
            switch (icon == null ? "" : icon) {
                case "terms":
                    return "https://portal.example";
                case "help":
                    return "https://portal.example/faq";
                case "privacy":
                    return "https://portal.example/page/policy";
                default:
                    return "https://portal.example";
            }
        }
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
