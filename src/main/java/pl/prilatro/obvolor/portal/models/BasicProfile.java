package pl.prilatro.obvolor.portal.models;

/**
 * The profile a bookmark is written for, as the bookmark requests carry it.
 */
public class BasicProfile {

    public int id;
    public String token;
    public String name;

    public BasicProfile(int id, String token, String name) {
        this.id = id;
        this.token = token;
        this.name = name;
    }
}
