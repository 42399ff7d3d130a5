package pl.prilatro.obvolor.portal.models;

/**
 * A named entry of a product's metadata: a genre, a person, a language or a country.
 */
public class Dictionary {

    private String name;

    public String getName() {
        return name;
    }
}
