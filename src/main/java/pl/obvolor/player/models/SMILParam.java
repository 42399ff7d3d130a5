/*
 * A name and value pair readable through getters; the class itself never assigns either field.
 */
package pl.obvolor.player.models;

public class SMILParam {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
