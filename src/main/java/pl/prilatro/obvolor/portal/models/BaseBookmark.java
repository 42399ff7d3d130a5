/*
 * Base for bookmarks, carrying the profile that is assigned after construction.
 */
package pl.prilatro.obvolor.portal.models;

public abstract class BaseBookmark {
    public BasicProfile profile;

    public void setProfile(BasicProfile profile) {
        this.profile = profile;
    }
}
