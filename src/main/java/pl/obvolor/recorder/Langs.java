package pl.obvolor.recorder;

import java.util.List;

/**
 * The audio languages of a recorded item, as stored in its langs file.
 */
public class Langs {
    public List<String> langs;

    public Langs(List<String> langs) {
        this.langs = langs;
    }
}
