/*
 * Holds one subtitle track and prefixes an http scheme to protocol-relative URLs when read.
 */
package pl.obvolor.player.models;

import lombok.Getter;

@Getter
public class Subtitle {
    public String label;
    public String url;
    public String language;

    public String getUrl() {
        // protocol-relative URLs get an explicit http scheme
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }

        return url;
    }

    @Override
    public String toString() {
        // Prints the raw url field, without the scheme getUrl adds.
        return "[language=" + language + ", url=" + url + ", label=" + label + "]";
    }

}
