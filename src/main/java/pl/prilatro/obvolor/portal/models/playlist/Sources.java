/*
 * Gson model listing stream variants per format under the keys MP4, DASH, HLS and SS, plus HEVC
 * forms of the last three, which reuse the plain element types.
 */
package pl.prilatro.obvolor.portal.models.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;
import pl.prilatro.obvolor.portal.models.playlist.source.Dash;
import pl.prilatro.obvolor.portal.models.playlist.source.HttpLiveStreaming;
import pl.prilatro.obvolor.portal.models.playlist.source.MP4;
import pl.prilatro.obvolor.portal.models.playlist.source.Ss;

@Getter
@ToString
public class Sources {

    /**
     * Every list starts null rather than empty, so a format missing from the JSON stays null and
     * callers must check before iterating.
     */
    @SerializedName("MP4")
    @Expose
    public List<MP4> mp4 = null;
    @SerializedName("DASH")
    @Expose
    public List<Dash> dashes = null;
    @SerializedName("DASH_HEVC")
    @Expose
    public List<Dash> hevcDashes = null;
    @SerializedName("HLS")
    @Expose
    public List<HttpLiveStreaming> hlses = null;
    @SerializedName("HLS_HEVC")
    @Expose
    public List<HttpLiveStreaming> hevcHlses = null;
    @SerializedName("SS")
    @Expose
    public List<Ss> ss = null;
    @SerializedName("SS_HEVC")
    @Expose
    public List<Ss> hevcSs = null;

}
