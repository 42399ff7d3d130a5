/*
 * Describes one subtitle track by label, language and source. The flag is read from the JSON key
 * default through SerializedName, because default is a reserved word in Java.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.gson.annotations.SerializedName;

public class SubtitleTrack {

    private String label;

    private String lang;

    private String src;

    @SerializedName("default")
    private boolean def;

    public String getLabel() {
        return label;
    }

    public String getLang() {
        return lang;
    }

    public String getSrc() {
        return src;
    }

    public boolean isDef() {
        return def;
    }
}
