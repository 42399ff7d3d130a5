/*
 * One playable source: its MIME type, URL and optional profile, plus a helper that picks the
 * widest video profile.
 */
package pl.obvolor.player.models;

public class JSONSource {

    private String mimeType;
    private JSONProfile profile;
    private String src;

    /**
     * Returns null without video profiles. Only a strictly greater width replaces the kept entry,
     * so widths 1280, 1920, 1920 return the first 1920.
     */
    public JSONProfileVideo getMaxProfileVideo() {
        if(profile == null || profile.getVideo() == null || profile.getVideo().size() == 0) return null;

        JSONProfileVideo maxProfile = profile.getVideo().get(0);
        for(JSONProfileVideo p : profile.getVideo()) {
            if(p.getResolution().getWidth() > maxProfile.getResolution().getWidth())
                maxProfile = p;
        }
        return maxProfile;
    }

    public String getMimeType() {
        return mimeType;
    }

    public JSONProfile getProfile() {
        return profile;
    }

    public String getSrc() {
        // Replaces spaces with %20 on each call and leaves all else; a null src throws.
        return src.replaceAll(" ", "%20");
    }
}
