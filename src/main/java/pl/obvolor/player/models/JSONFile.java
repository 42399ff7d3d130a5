/*
 * Read-only holder for a video definition: its aspect, DRM data, sources grouped under string
 * keys, and subtitles.
 */
package pl.obvolor.player.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSONFile {

    private JSONVideoResolution aspect;
    private JSONDrm drm;
    private Map<String, List<JSONSource>> sources;
    private List<Subtitle> subtitles;

    public JSONVideoResolution getAspect() {
        return aspect;
    }

    public JSONDrm getDrm() {
        return drm;
    }

    public Map<String, List<JSONSource>> getSources() {
        return sources;
    }

    public List<Subtitle> getSubtitles() {
        // A missing subtitle list comes back as a new empty list. The other getters may return
        // null.
        return subtitles == null ? new ArrayList<>() : subtitles;
    }
}
