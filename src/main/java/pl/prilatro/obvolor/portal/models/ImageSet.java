/*
 * Groups image lists by aspect ratio; SerializedName maps JSON keys such as 16x9, which are not
 * valid Java names.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageSet {
    @SerializedName("1x1")
    public List<Image> aspect1x1;

    @SerializedName("3x4")
    public List<Image> aspect3x4;

    @SerializedName("16x9")
    public List<Image> aspect16x9;

}
