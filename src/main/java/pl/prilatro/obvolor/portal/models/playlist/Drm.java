/*
 * Gson model of the per-system DRM section, mapping the WIDEVINE, FAIRPLAY and PLAYREADY keys to
 * their settings. A key absent from the JSON leaves its field null.
 */
package pl.prilatro.obvolor.portal.models.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import pl.prilatro.obvolor.portal.models.playlist.drm.FairPlay;
import pl.prilatro.obvolor.portal.models.playlist.drm.PlayReady;
import pl.prilatro.obvolor.portal.models.playlist.drm.WideVine;

@Getter
public class Drm {

    @SerializedName("WIDEVINE")
    @Expose
    public WideVine wideVine;
    @SerializedName("FAIRPLAY")
    @Expose
    public FairPlay fairPlay;
    @SerializedName("PLAYREADY")
    @Expose
    public PlayReady playReady;

}
