/*
 * Holds a single WIDEVINE string, with a builder and toString generated by Lombok.
 */
package pl.obvolor.player.models;

import lombok.Builder;
import lombok.ToString;

@ToString
@Builder
public class RedDrm {

    private String WIDEVINE;

    public RedDrm(String WIDEVINE) {
        this.WIDEVINE = WIDEVINE;
    }
}
