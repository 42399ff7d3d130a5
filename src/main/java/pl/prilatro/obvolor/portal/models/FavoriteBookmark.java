/*
 * Bookmark for a favourite, holding the item id fixed at construction.
 */
package pl.prilatro.obvolor.portal.models;

public class FavoriteBookmark extends BaseBookmark {

    private int itemId;

    public FavoriteBookmark(int itemId) {
        this.itemId = itemId;
    }
}
