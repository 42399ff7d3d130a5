/*
 * Bookmark for an item id; the one-argument constructor leaves the play time null.
 */
package pl.prilatro.obvolor.portal.models;

public class Bookmark extends BaseBookmark {
    private int itemId;
    private Integer playTime;

    public Bookmark(int itemId) {
        this.itemId = itemId;
    }

    public Bookmark(int itemId, Integer playTime) {
        this.itemId = itemId;
        this.playTime = playTime;
    }
}
