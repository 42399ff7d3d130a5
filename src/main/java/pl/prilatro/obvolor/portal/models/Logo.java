/*
 * Logo record read by Gson; the JSON keys cover and banner fill covers and banners.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.gson.annotations.SerializedName;

public class Logo {
    public int id;
    public String name;

    @SerializedName("cover")
    public ImageSet covers;

    @SerializedName("banner")
    public ImageSet banners;

    public ImageSet images;
}
