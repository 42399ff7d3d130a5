/*
 * Pairs a program Product with a tvStation Product through plain getters and setters, and enforces
 * no link between the two.
 */
package pl.prilatro.obvolor.portal.models;

public class TvStationModel {



    private Product program;

    private Product tvStation;



    public Product getProgram() {
        return program;
    }

    public Product getTvStation() {
        return tvStation;
    }

    public void setProgram(Product program) {
        this.program = program;
    }

    public void setTvStation(Product tvStation) {
        this.tvStation = tvStation;
    }

}
