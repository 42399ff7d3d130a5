/*
 * Wraps an EpgProducts under the field epgs; toString prints it through getEpgs.
 */
package pl.prilatro.obvolor.portal.models;

public class EpgProductList {
    public EpgProducts epgs;

    @Override
    public String toString() {
        return "EpgProductList(epgs=" + this.getEpgs() + ")";
    }

    public EpgProducts getEpgs() {
        return this.epgs;
    }

}
