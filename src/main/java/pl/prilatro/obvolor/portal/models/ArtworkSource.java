/*
 * Source of artwork covers grouped under string keys, with a type string.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;
import java.util.Map;

public interface ArtworkSource {
    Map<String, List<Cover>> getArtworks();

    String getType();
}
