/*
 * Copies id, name and the three image sets from a Logo; the image sets are shared with the logo,
 * not duplicated.
 */
package pl.prilatro.obvolor.portal.models;

public class CoverImage {
    public ImageSet covers;
    public ImageSet images;
    public ImageSet banners;
    public String name;
    public int id;

    public CoverImage(Logo logo) {
        this.id = logo.id;
        this.name = logo.name;
        this.images = logo.images;
        this.covers = logo.covers;
        this.banners = logo.banners;
    }
}
