/*
 * A playlist source entry of this type: one src string from JSON, printed by Lombok's toString.
 */
package pl.prilatro.obvolor.portal.models.playlist.source;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Dash {

    @SerializedName("src")
    @Expose
    public String src;

    public String getSrc() {
        return src;
    }
}
