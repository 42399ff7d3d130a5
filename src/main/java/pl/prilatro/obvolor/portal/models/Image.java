/*
 * Gson-mapped image record: an id, a label, and small and main image URLs.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("id")
    public int id;

    @SerializedName("label")
    public String label;

    @SerializedName("miniUrl")
    public String miniUrl;

    @SerializedName("mainUrl")
    public String mainUrl;
}
