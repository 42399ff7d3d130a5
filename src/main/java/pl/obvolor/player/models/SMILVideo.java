/*
 * Describes one SMIL video entry. Width and height are read lazily from its screen-size text, and
 * filter() uses them with its params to test whether it fits a screen.
 */
package pl.obvolor.player.models;

import java.util.List;

public class SMILVideo {
    private String src;
    private String type;
    private String systemScreenSize;
    private long systemBitrate;
    private List<SMILParam> param;

    // -1 until parsed lazily from systemScreenSize ("WIDTHxHEIGHT")
    private int width = -1;
    private int height = -1;

    public final void calcDimens() {
        // "1280x720" gives width 1280 and height 720; text with no "x" throws at dimens[1], and
        // non-digits throw NumberFormatException.
        String[] dimens = systemScreenSize.split("x");
        this.width = Integer.parseInt(dimens[0]);
        this.height = Integer.parseInt(dimens[1]);
    }

    public int getHeight() {
        if (height == -1) {
            calcDimens();
        }

        return height;
    }

    public int getWidth() {
        if (width == -1) {
            calcDimens();
        }

        return width;
    }

    /**
     * Both name and value must match exactly on the same param.
     */
    public final boolean isParamEqual(String name, String value) {
        for (SMILParam param : this.param) {
            if (param.getName().equals(name) && param.getValue().equals(value)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Video w: ");

        builder.append(getWidth())
                .append(" h: ")
                .append(getHeight())
                .append(" src: ")
                .append(this.src);

        return builder.toString();
    }

    public boolean filter(int width, int height) {
        // For a 1920 by 1080 limit, a 1280x720 entry passes only if it also has a param type=HLS.
        return getWidth() <= width && getHeight() <= height && isParamEqual("type", "HLS");
    }

    public String getSrc() {
        return src;
    }
}
