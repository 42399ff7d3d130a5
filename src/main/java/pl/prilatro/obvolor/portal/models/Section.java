/*
 * Describes one portal section: layout and content-type strings, a title that can be decorated
 * with a profile name, and a list of SectionElement entries that each pair a product with a
 * since/till window. The is methods compare layout and contentType against the LT_ and CT_
 * constants. isSupportedLayout checks layout against a fixed set after folding every EPG-prefixed
 * layout into LT_EPG. getItemsByTimePosition keeps elements whose window strictly contains a given
 * instant and can stamp a section reference on each returned product. setItems refills the element
 * list from plain products.
 */
package pl.prilatro.obvolor.portal.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Instant;

public class Section {

    /**
     * Layout values matched against the layout field; SUPPORTED_LAYOUTS holds the values these had
     * when the class was initialised.
     */
    public static String LT_BANNER = "BANNER";
    public static String LT_ONE_LINE = "ONE_LINE";
    public static String LT_TWO_LINES = "TWO_LINES";
    public static String LT_ONE_LINE_PROMOTIONAL = "ONE_LINE_PROMOTIONAL";
    public static String LT_ONE_LINE_ROUND = "ONE_LINE_ROUND";
    public static String LT_COLLECTION = "COLLECTION";
    public static String LT_LOGO = "LOGO";
    public static String LT_HERO = "HERO";
    public static String LT_EPG = "EPG";
    public static String LT_SCHEDULE = "SCHEDULE";
    public static String LT_EPG_FULL = "EPG_FULL";

    /**
     * Content-type values that isRecommendation, isFavourite and isWatched match against
     * contentType.
     */
    public static String CT_RECOMMENDATION = "RECOMMENDATION";
    public static String CT_SUBSCRIBER_FAVOURITE = "SUBSCRIBER_FAVOURITE";
    public static String CT_SUBSCRIBER_WATCHED = "SUBSCRIBER_WATCHED";

    /**
     * Raw decorationType values that getDecorationType maps to PREFIX and SUFFIX.
     */
    private static final String PROFILE_NAME_PREFIX = "PROFILE_NAME_PREFIX";
    private static final String PROFILE_NAME_SUFFIX = "PROFILE_NAME_SUFFIX";

    public enum DecorationTypeEnum {
        PREFIX, SUFFIX, NONE
    }

    /**
     * Any other value, null included, maps to NONE, since the constant sits on the left of equals.
     */
    public DecorationTypeEnum getDecorationType() {
        if (PROFILE_NAME_PREFIX.equals(decorationType)) {
            return DecorationTypeEnum.PREFIX;
        } else if (PROFILE_NAME_SUFFIX.equals(decorationType)) {
            return DecorationTypeEnum.SUFFIX;
        }
        return DecorationTypeEnum.NONE;
    }

    /**
     * Returns title unchanged when decorationType or profileName is null or empty, or when the
     * type is unrecognised. Example: title Picks with profile kids gives KIDS: Picks for PREFIX
     * and Picks: KIDS for SUFFIX.
     */
    public String getFormattedTitle(@Nullable String profileName) {
        if (TextUtils.isEmpty(decorationType) || TextUtils.isEmpty(profileName)) {
            return title;
        }
        switch (getDecorationType()) {
            case PREFIX:
                return profileName.toUpperCase() + ": " + title;
            case SUFFIX:
                return title + ": " + profileName.toUpperCase();
            default:
                return title;
        }
    }

    /**
     * Double-brace initialisation builds an anonymous HashSet subclass. LT_SCHEDULE and
     * LT_EPG_FULL are not added, yet EPG_FULL still passes because isSupportedLayout folds it into
     * LT_EPG.
     */
    private static final Set<String> SUPPORTED_LAYOUTS = new HashSet<String>() {{
        add(LT_BANNER);
        add(LT_ONE_LINE);
        add(LT_TWO_LINES);
        add(LT_ONE_LINE_PROMOTIONAL);
        add(LT_ONE_LINE_ROUND);
        add(LT_COLLECTION);
        add(LT_LOGO);
        add(LT_HERO);
        add(LT_EPG);
    }};

    private boolean autoplay;

    private String decorationType;

    private boolean catalog;

    public ProductBadge badge;

    private String contentType;

    private String defaultSortField;

    private String defaultSortOrder;

    private List<SectionElement> elements;

    private boolean filterByCurrentCategory;

    private int id;

    private Map<String, List<Cover>> images;

    private String label;

    private String layout;

    private Meta meta;

    private String originalTitle;

    private String recommendationPlacementUid;

    private String sectionReference;

    private String title;

    private String urlApp;

    private String viewAllLabel;

    /**
     * Returns a new list, or the shared immutable empty list when there are no elements. The
     * window test is strict at both ends, so an instant equal to since or till leaves the element
     * out. When sectionReference is non-empty, each matching product is changed in place, so every
     * holder of that product sees the new reference.
     */
    public List<SectionProduct> getItemsByTimePosition(Instant time, @Nullable String sectionReference) {
        if (elements == null || elements.isEmpty()) {
            return Collections.emptyList();
        }

        List<SectionProduct> result = new ArrayList<>();
        for (SectionElement item : elements) {
            if (time.isAfter(item.since) && time.isBefore(item.till)) {
                SectionProduct product = item.item;
                if (sectionReference != null && !sectionReference.isEmpty()) {
                    product.setSectionReference(SectionKt.getSectionReferenceWithDefaults(this, sectionReference));
                }
                result.add(item.item);
            }
        }
        return result;
    }

    /**
     * The null check must come first because isEpgLayout calls startsWith on layout. Example:
     * EPG_FULL starts with EPG, is checked as EPG and passes; SCHEDULE is not in the set and
     * fails.
     */
    public boolean isSupportedLayout() {
        if (layout != null) {
            String fixedLayout = getLayout();
            if (isEpgLayout()) {
                fixedLayout = LT_EPG;
            }
            return SUPPORTED_LAYOUTS.contains(fixedLayout);
        } else return false;
    }

    /**
     * items must be non-null since it is iterated directly. The elements list is reused rather
     * than replaced, so a list earlier handed to setElements is emptied and refilled as well.
     */
    @Deprecated
    public void setItems(List<SectionProduct> items) {
        // Refills the existing elements list in place, creating it first when it was never set.
        // Each new element keeps the open default time window from SectionElement.
        if (elements == null) {
            elements = new ArrayList<>();
        }
        elements.clear();
        List<SectionElement> sectionElements = new ArrayList<>();
        for (SectionProduct item : items) {
            SectionElement element = new SectionElement();
            element.item = item;
            sectionElements.add(element);
        }
        elements.addAll(sectionElements);
    }

    /**
     * Counts elements regardless of their time windows or any products nested inside them.
     */
    public int countProducts(){
        return (elements == null) ? 0 : elements.size();
    }

    public String getDefaultSortField() {
        return defaultSortField;
    }

    public String getDefaultSortOrder() {
        return defaultSortOrder;
    }

    public List<SectionElement> getElements() {
        return elements;
    }

    public int getId() {
        return id;
    }

    public Map<String, List<Cover>> getImages() {
        return images;
    }

    public String getLabel() {
        return label;
    }

    public String getLayout() {
        return layout;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Same value as getTitle.
     */
    public String getName() {
        return title;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getRecommendationPlacementUid() {
        return recommendationPlacementUid;
    }

    public String getSectionReference() {
        return sectionReference;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlApp() {
        return urlApp;
    }

    /**
     * Returns urlApp, the same value as getUrlApp.
     */
    public String getUrlMobile() {
        return urlApp;
    }

    public String getViewAllLabel() {
        return viewAllLabel;
    }

    public boolean hasMobileUrl() {
        return !TextUtils.isEmpty(urlApp);
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public boolean isBannerLayout() {
        return LT_BANNER.equals(layout);
    }

    public boolean isCatalog() {
        return catalog;
    }

    public boolean isCollectionLayout() {
        return LT_COLLECTION.equals(layout);
    }

    /**
     * This, isEpgLayout and isScheduleLayout call methods on layout itself, unlike the
     * equals-based checks, so layout must be non-null here.
     */
    public boolean isEpgFull() {
        return layout.equals(LT_EPG_FULL);
    }

    /**
     * Prefix match, so both EPG and EPG_FULL count.
     */
    public boolean isEpgLayout() {
        return layout.startsWith(LT_EPG);
    }

    public boolean isFavourite() {
        return CT_SUBSCRIBER_FAVOURITE.equals(contentType);
    }

    public boolean isFilterByCurrentCategory() {
        return filterByCurrentCategory;
    }

    public boolean isHeroLayout() {
        return LT_HERO.equals(layout);
    }

    public boolean isOneLineRoundLayout() {
        return LT_ONE_LINE_ROUND.equals(layout);
    }

    public boolean isRecommendation() {
        return CT_RECOMMENDATION.equals(contentType);
    }

    public boolean isScheduleLayout() {
        return layout.startsWith(LT_SCHEDULE);
    }

    public boolean isWatched() {
        return CT_SUBSCRIBER_WATCHED.equals(contentType);
    }

    public void setCatalog(boolean catalog) {
        this.catalog = catalog;
    }

    public void setElements(List<SectionElement> elements) {
        this.elements = elements;
    }

    /**
     * Returns the value just stored.
     */
    public String setLabel(String label) {
        this.label = label;
        return this.label;
    }

    public void setSectionReference(String sectionReference) {
        this.sectionReference = sectionReference;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
