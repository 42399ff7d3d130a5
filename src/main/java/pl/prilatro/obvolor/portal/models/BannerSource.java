/*
 * Source of banner covers grouped under string keys.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;
import java.util.Map;

public interface BannerSource {
    Map<String, List<Cover>> getBanner();
}
