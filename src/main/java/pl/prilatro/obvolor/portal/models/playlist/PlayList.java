/*
 * Gson model of a playlist reply, pairing the stream sources with the DRM settings needed to play
 * them.
 */
package pl.prilatro.obvolor.portal.models.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class PlayList {

    @SerializedName("sources")
    @Expose
    public Sources sources;
    @SerializedName("drm")
    @Expose
    public Drm drm;

}
