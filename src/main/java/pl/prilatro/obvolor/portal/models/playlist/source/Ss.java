/*
 * A playlist source entry named Ss: Gson reads its src string, and Lombok prints it.
 */
package pl.prilatro.obvolor.portal.models.playlist.source;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Ss {

    @SerializedName("src")
    @Expose
    public String src;

    public String getSrc() {
        return src;
    }
}
