/*
 * Holds one season of a serial, with display text, id, number, title and the parent Product.
 * getSerialId reads the parent's id.
 */
package pl.prilatro.obvolor.portal.models;

public class Season {

    private String display;

    private int id;

    private int number;

    private Product serial;

    private String title;

    public String getDisplay() {
        return display;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public Product getSerial() {
        return serial;
    }

    /**
     * Boxed so a season without a parent serial reports null instead of 0.
     */
    public Integer getSerialId() {
        return serial == null ? null : serial.getId();
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSerial(Product serial) {
        this.serial = serial;
    }
}
