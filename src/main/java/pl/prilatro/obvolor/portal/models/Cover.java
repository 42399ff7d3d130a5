/*
 * Main and mini image URLs for one cover, set only through the constructor; toString prints both
 * quoted.
 */
package pl.prilatro.obvolor.portal.models;

public class Cover {
    private String mainUrl;
    private String miniUrl;

    public Cover(String mainUrl, String miniUrl) {
        this.mainUrl = mainUrl;
        this.miniUrl = miniUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    @Override
    public String toString() {
        return "Cover{" +
                "mainUrl='" + mainUrl + '\'' +
                ", miniUrl='" + miniUrl + '\'' +
                '}';
    }
}
