/*
 * Carries a channel-style product: the Product fields plus rank, per-key slide cover lists, a
 * timeshift duration and two display flags. fromProduct builds one from a plain Product, and the
 * getters serve the SlidesSource and LogosSource views.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.List;
import java.util.Map;

public class Epg extends Product implements SlidesSource, LogosSource {

    private Integer rank;
    /**
     * Public and also returned by getSlides, so a direct write and setSlides change the same map
     * reference.
     */
    public Map<String, List<Cover>> slides;
    private Integer timeshiftDuration;

    private boolean visibleOnEpg;

    private boolean liveProgrammeIndicatorDisabled;

    /**
     * Copies only id, title, type, active flag, logo, images and EPG programmes. Rank, slides and
     * timeshiftDuration stay null and both flags stay false, so callers must set them afterwards
     * if they need them.
     */
    public static Epg fromProduct(Product product) {
        Epg epg = new Epg();
        epg.id = product.getId();
        epg.setTitle(product.getTitle());
        epg.setType(product.getType());
        epg.setActive(product.isActive());
        epg.setLogo(product.getLogo());
        epg.setImages(product.getImages());
        epg.setEpgProgrammes(product.getEpgProgrammes());
        return epg;
    }

    public Integer getRank() {
        return rank;
    }

    @Override
    public Map<String, List<Cover>> getSlides() {
        return slides;
    }

    public Integer getTimeshiftDuration() {
        return timeshiftDuration;
    }

    public boolean isLiveProgrammeIndicatorDisabled() {
        return liveProgrammeIndicatorDisabled;
    }

    public boolean isVisibleOnEpg() {
        return visibleOnEpg;
    }

    public void setLiveProgrammeIndicatorDisabled(boolean liveProgrammeIndicatorDisabled) {
        this.liveProgrammeIndicatorDisabled = liveProgrammeIndicatorDisabled;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSlides(Map<String, List<Cover>> slides) {
        this.slides = slides;
    }

    public void setTimeshiftDuration(Integer timeshiftDuration) {
        this.timeshiftDuration = timeshiftDuration;
    }

    public void setVisibleOnEpg(boolean visibleOnEpg) {
        this.visibleOnEpg = visibleOnEpg;
    }
}
