package pl.obvolor.recorder;

import java.util.List;

import pl.obvolor.player.models.Subtitle;

/**
 * The subtitles of a recorded item, as stored in its subtitles file.
 */
public class Subtitles {
    public List<Subtitle> subtitles;

    public Subtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }
}
