/*
 * Holds a bookmark list and a separate continue-watching list, each entry wrapping a product with
 * play time and timestamps. Null lists read back as new empty lists, so changes to a returned
 * empty list are not stored.
 */
package pl.prilatro.obvolor.portal.models;

import com.google.common.collect.Lists;

import java.util.List;

import org.threeten.bp.Instant;

public class Bookmarks {
    private List<ProductWrapper> items;
    private List<ProductWrapper> continueWatchingItems;
    public Type bookmarkType;
    private String title;

    /**
     * Copies only the items list, as a new list holding the same wrappers; continue-watching
     * items, title and bookmarkType are left unset in the copy.
     */
    public Bookmarks copy() {
        Bookmarks result = new Bookmarks();
        if (items != null) {
            result.items = Lists.newArrayList(items);
        }
        return result;
    }

    public List<ProductWrapper> getContinueWatchingItems() {
        // The empty list is created on each call and never stored in the field.
        return continueWatchingItems != null ? continueWatchingItems : Lists.newArrayList();
    }

    public List<ProductWrapper> getItems() {
        return items != null ? items : Lists.newArrayList();
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * Requires setItems to have been given a list, since items is not null-checked here.
     */
    public Product get(int index) {
        return items.get(index).item;
    }

    public String getTitle() {
        return title;
    }

    public void setContinueWatchingItems(List<ProductWrapper> continueWatchingItems) {
        this.continueWatchingItems = continueWatchingItems;
    }

    public void setItems(List<ProductWrapper> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ProductWrapper {
        private Product item;
        public Integer playTime;
        private Instant modifiedAt;
        public Instant watchedAt;
        public Type bookmarkType;

        /**
         * Gives the product a new Status, replacing whatever it had, and stamps modifiedAt with
         * the current instant. watchedAt stays null, so isWatched returns false until setWatchedAt
         * runs.
         */
        public static ProductWrapper createFrom(Product product, int playTime) {
            ProductWrapper result = new ProductWrapper();
            product.setStatus(new Status());
            result.item = product;
            result.playTime = playTime;
            result.modifiedAt = Instant.now();
            return result;
        }

        public Product getItem() {
            return item;
        }

        public Instant getModifiedAt() {
            return modifiedAt;
        }

        public Integer getPlayTime() {
            return playTime;
        }

        /**
         * A wrapper counts as watched as soon as any watchedAt instant is set.
         */
        public boolean isWatched() {
            return watchedAt != null;
        }

        public void setItem(Product item) {
            this.item = item;
        }

        public void setModifiedAt(Instant modifiedAt) {
            this.modifiedAt = modifiedAt;
        }

        public void setPlayTime(Integer playTime) {
            this.playTime = playTime;
        }

        public void setType(Type bookmarkType) {
            this.bookmarkType = bookmarkType;
        }

        public void setWatchedAt(Instant watchedAt) {
            this.watchedAt = watchedAt;
        }
    }

    public enum Type {
        WATCHED, FAVOURITE, RATING, REMINDER
    }
}
