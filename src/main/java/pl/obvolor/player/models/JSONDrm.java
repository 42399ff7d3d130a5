/*
 * Holds a single WIDEVINE string, fixed at construction and only read afterwards.
 */
package pl.obvolor.player.models;

public class JSONDrm {

    private String WIDEVINE;

    public JSONDrm(String WIDEVINE) {
        this.WIDEVINE = WIDEVINE;
    }

    public String getWIDEVINE() {
        return WIDEVINE;
    }
}
