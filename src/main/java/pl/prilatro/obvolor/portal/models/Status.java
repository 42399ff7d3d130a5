/*
 * Holds an item's bookmark and watching progress; progress is boxed so it can be null, while
 * bookmark is a plain int defaulting to 0.
 */
package pl.prilatro.obvolor.portal.models;

public class Status {

    public int bookmark;

    private Integer progressWatching;

    public int getBookmark() {
        return bookmark;
    }

    public Integer getProgressWatching() {
        return progressWatching;
    }

    public void setProgressWatching(Integer progressWatching) {
        this.progressWatching = progressWatching;
    }
}
