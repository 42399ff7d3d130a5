/*
 * A playlist DRM entry of this type: the src string Gson fills, and Lombok's toString.
 */
package pl.prilatro.obvolor.portal.models.playlist.drm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class PlayReady {

    @SerializedName("src")
    @Expose
    public String src;

    public String getSrc() {
        return src;
    }
}
