package pl.prilatro.obvolor.portal.models;

import java.util.List;
import java.util.Map;

/**
 * Models exposing slide cover lists keyed by string.
 */
public interface SlidesSource {
    Map<String, List<Cover>> getSlides();
}
