/*
 * Read-only holder for a source's audio and video profile lists; either list is null when it was
 * never set.
 */
package pl.obvolor.player.models;

import java.util.List;

public class JSONProfile {

    private List<JSONProfileAudio> audio;
    private List<JSONProfileVideo> video;

    public List<JSONProfileAudio> getAudio() {
        return audio;
    }

    public List<JSONProfileVideo> getVideo() {
        return video;
    }
}
