/*
 * Read-only width and height, both zero when unset.
 */
package pl.obvolor.player.models;

public class JSONVideoResolution {

    private long height;
    private long width;

    public long getHeight() {
        return height;
    }

    public long getWidth() {
        return width;
    }
}
