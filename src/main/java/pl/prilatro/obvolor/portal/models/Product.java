/*
 * Holds one catalogue item as parsed from JSON by Gson. A type string decides which predicates and
 * fallbacks apply, so live channels, EPG programmes, VOD titles, serials, episodes, banners,
 * sections and packets all share this one shape. Time-dependent checks read the server clock
 * through getNowTime on every call, so the same object can be upcoming, live or in catch-up at
 * different moments. Several getters resolve values through fallback chains (duration, live id,
 * stream id, tracking ids), and two of them store what they build, which then takes part in equals
 * and hashCode. Those two methods back the DiffUtil callbacks used to diff product lists, and
 * deepCopy clones through the same Gson. Small nested value classes carry logo images, display
 * schedules and advertising packet names.
 */
package pl.prilatro.obvolor.portal.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.network.BaseRestClient;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper;
import pl.prilatro.obvolor.portal.utils.ToStringHelper;
import pl.prilatro.obvolor.portal.utils.converter.NextEpisodeConverterKt;

/**
 * The overriding getters for images, logos, artworks and restrictions return the stored fields as
 * they are, without copying them.
 */
public class Product implements ImagesSource, LogosSource, ArtworkSource, RestrictedItem {

    /**
     * isSportProgramme compares the main category's label to this value with an exact,
     * case-sensitive equals.
     */
    public static final String SPORT_TV = "sport_tv";
    /**
     * Shared callback for lists typed as Product; genericDiffCallback builds a new one for lists
     * of a subclass.
     */
    public static final DiffUtil.ItemCallback<Product> DIFF_CALLBACK = new ProductDiffCallback<>();
    /**
     * Values held in type. Each isX predicate compares type to one of them with equals, so a match
     * is exact and case-sensitive.
     */
    public final static String TYPE_LIVE = "LIVE";
    public static final String TYPE_TIMESHIFT = "TIMESHIFT";
    public static final String TYPE_CATCH_UP = "CATCH_UP";
    public static final String TYPE_VOD_EPISODE = "VOD_EPISODE";
    public static final String TYPE_EPISODE = "EPISODE";
    public static final String TYPE_CATEGORY = "CATEGORY";
    public static final String TYPE_CATEGORY_DETAIL = "DETAIL";
    public static final String TYPE_VOD = "VOD";
    public final static String TYPE_VOD_SERIAL = "VOD_SERIAL";
    public final static String TYPE_SERIAL = "SERIAL";
    /**
     * TYPE_CATEGORY_LIVE and TYPE_CATEGORY_VOD hold the same strings as TYPE_LIVE and TYPE_VOD, so
     * comparing against either constant of a pair gives the same result.
     */
    public final static String TYPE_CATEGORY_LIVE = "LIVE";
    public final static String TYPE_CATEGORY_VOD = "VOD";
    public final static String TYPE_LIVE_EPG_PROGRAMME = "PROGRAMME";
    public final static String TYPE_OTT_PROGRAMME = "OTT_PROGRAMME";
    public static final String TYPE_N_PVR = "N_PVR";

    public final static String TYPE_PACKET = "PACKET";
    public final static String TYPE_BANNER = "BANNER";
    public final static String TYPE_SECTION = "SECTION";
    public final static String TYPE_CLIP = "CLIP";
    public final static String IMAGE_RATIO_16X9 = "16x9";
    public final static String IMAGE_RATIO_3X4 = "3x4";
    public final static String IMAGE_RATIO_1X1 = "1x1";

    /**
     * Parent season of an episode. Its serial supplies the category, external id, title and
     * numbering flags for several getters, and each of those getters checks the chain for null
     * first.
     */
    public Season season;
    /**
     * Channel that a programme belongs to; getLiveId, getLiveTitle and the programme branch of
     * getIpressoId read it.
     */
    public Epg live;
    public MainCategory mainCategory;
    /**
     * getIpressoCategoryFromEmissions searches this list in order.
     */
    public List<EpgProgram> emissions;
    /**
     * getDurationMinutes divides this by 60, so it is read as seconds. When it is null,
     * getDuration falls back to the catch-up duration for programmes and to 0 for everything else.
     */
    public Integer duration;
    /**
     * Explicit catch-up length in seconds. When it is null, getCatchUpDuration measures from since
     * to till instead.
     */
    public Integer catchUpDuration;
    public Integer externalArticleId;
    public Integer externalProgramId;
    public Integer externalStreamId;
    /**
     * SerializedName maps the JSON keys audio and video onto these fields, so renaming the Java
     * fields leaves the JSON format unchanged.
     */
    @SerializedName("audio") public boolean hasAudio;
    @SerializedName("video") public boolean hasVideo;
    public Boolean ratingEmbedded;
    /**
     * Airing window of a programme. isLiveNow, isCatchUp, isFutureProgramme and
     * isReminderAvailableForProgramme compare it with server time.
     */
    public Instant since;
    public Instant till;
    /**
     * Explicit live id. In getLiveId it wins over live.getId() and over the product's own id.
     */
    private Integer liveId;
    private Logo logo;
    /**
     * Primary identity. DiffUtil matches items by this value, and several getters fall back to it
     * when an external id is missing.
     */
    public int id;
    private int year;
    private Integer rating;
    private String title;
    private String originalTitle;
    private boolean hd;
    /**
     * Holds one of the TYPE_ constants and drives every isX type check except isCategory.
     */
    private String type;
    /**
     * Kept apart from type; only isCategory reads it, comparing against TYPE_CATEGORY.
     */
    private String type_;
    private String categoryType;
    private String sectionReference;
    private Map<String, List<Cover>> images;
    private Map<String, List<Cover>> artworks;
    private boolean active;
    private String shareUrl;
    private Integer serialId;
    private Integer seasonCount;
    private Integer episodeCount;
    private List<Product> categories;
    private String description;
    // A short description of the product
    private String lead;
    /**
     * A non-empty list makes a VOD count as TVOD in isTvod.
     */
    private List<PaymentSchedule> paymentSchedules;
    private boolean event;
    private boolean geolocked;
    private long bookmarkWatchedMinimumDuration;
    /**
     * End of the catch-up window. isCatchUp needs it together with till.
     */
    private Instant catchupTill;
    private String previewUrl;
    private boolean specialOffer;
    private boolean originals;
    private boolean onlyOnTvPlayPremium;
    private String slug;
    /**
     * Stays null until getEpgProgrammes replaces it with an empty list. countPrograms reports 0
     * without creating the list.
     */
    @Nullable private List<EpgProgram> epgProgrammes;
    /**
     * When either bound of this window is set, isPayable uses the window and ignores the payable
     * flag.
     */
    private Instant payableSince;
    private Instant payableTill;
    private boolean payable;
    private String buyUrl;
    private Integer episode;
    private Boolean loginRequired;
    private String urlApp;
    private List<AdvertisingPacket> advertisingPackets;
    /**
     * Per-user state such as bookmark and watching progress. When it is absent, the related
     * getters return 0 or null and setBookmark does nothing.
     */
    public Status status;
    private String whatsonUid;
    private boolean showSeasonNumber;
    private boolean showEpisodeNumber;
    private List<DisplaySchedule> displaySchedules;
    private List<Genre> genres;
    private String trackingUid;
    private boolean uhd;
    private boolean downloadAvailable;
    private List<ProductDetails.Actor> actors;
    private List<ProductDetails.Director> directors;
    private List<ProductDetails.AudioLanguages> audioLanguages;
    private List<ProductDetails.SubtitleLanguages> subtitleLanguages;
    private List<ProductDetails.Scriptwriter> scriptwriters;
    private List<ProductDetails.Person> countries;
    private boolean catchupAvailable;
    private boolean trailer;
    /**
     * isSortDesc is true only for exactly DESC.
     */
    private String sortType;
    private Product parentProduct;
    private Long scoreCounter;
    private Long scoreDenominator;
    public Integer programRecordingId;
    /**
     * Filled from the JSON key nextEpisode, and turned into nextEpisodeProduct on demand by
     * getNextEpisode.
     */
    @SerializedName("nextEpisode") private NextEpisodePojo nextEpisodePojo;
    /**
     * Cache filled by getNextEpisode or set directly. It takes part in equals and hashCode, so
     * filling it changes how the product compares.
     */
    public @Nullable Product nextEpisodeProduct = null;
    private List<RestrictedToBundle> restrictedToBundles;
    private RestrictionType restrictionType;
    private boolean allowReminders;
    private String buttonLabel;
    private String titleColor;
    private boolean ratingDisabled;
    private String buttonColor;
    private String descriptionColor;
    private String buttonBorderColor;
    private String buttonTextColor;
    private RelatedSeriesDto relatedSeriesDto;
    private Integer relatedProductId;
    private String relatedProductItemType;
    private Integer relatedSeasonId;

    public ProductBadge badge;

    public List<EpgProgram> getEmissions() {
        return emissions;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Returns a Boolean that is never null. It is false whenever the main category or its label is
     * missing.
     */
    public Boolean isSportProgramme() {
        return getMainCategory() != null && getMainCategory().getLabel() != null && getMainCategory().getLabel().equals(SPORT_TV);
    }

    /**
     * Both serial type strings count, so VOD_SERIAL and SERIAL items are treated alike.
     */
    public boolean isSerial() {
        return TYPE_VOD_SERIAL.equals(type) || TYPE_SERIAL.equals(type);
    }

    /**
     * Only the LIVE type counts; programmes airing on a channel are covered by isLiveEpgProgramme.
     */
    public boolean isLive() {
        return TYPE_LIVE.equals(type);
    }

    public boolean isClip() {
        return TYPE_CLIP.equals(type);
    }

    public boolean isSection() {
        return TYPE_SECTION.equals(getType());
    }

    public boolean isNpvr() {
        return TYPE_N_PVR.equals(type);
    }

    public boolean isLiveEpgProgramme() {
        return TYPE_LIVE_EPG_PROGRAMME.equals(type);
    }

    public boolean isVod() {
        return TYPE_VOD.equals(type);
    }

    /**
     * A TVOD is a VOD with at least one payment schedule; a null or empty list leaves it a plain
     * VOD.
     */
    public boolean isTvod() {
        return isVod() && paymentSchedules != null && !paymentSchedules.isEmpty();
    }

    public boolean isTimeshift() {
        return TYPE_TIMESHIFT.equals(type);
    }

    public boolean isEvent() {
        return event;
    }

    // A programme that has already ended but can still be watched until catchupTill
    public boolean isCatchUp() {
        // Only EPG programme items can be in catch-up. The CATCH_UP type string is tested
        // separately, and without any time check, by isCatchUpType.
        if (!TYPE_LIVE_EPG_PROGRAMME.equals(type)) {
            return false;
        }
        Instant now = getNowTime();
        // Both instants must be present and both bounds are exclusive. With till at 20:00 and
        // catchupTill at 20:00 the next day, a now of 21:00 gives true, while a now of exactly
        // 20:00 gives false.
        return till != null && catchupTill != null
                && till.isBefore(now)
                && now.isBefore(catchupTill);
    }

    public boolean isLiveNow() {
        // Channels of type LIVE return false here; only programme items are checked against their
        // airing window.
        if (!TYPE_LIVE_EPG_PROGRAMME.equals(type)) {
            return false;
        }
        Instant now = getNowTime();
        // Both bounds are exclusive: with since at 18:00 and till at 19:00, a now of 18:30 is
        // live, but exactly 18:00 or 19:00 is not.
        return since != null && till != null
                && since.isBefore(now)
                && till.isAfter(now);
    }

    public long getBookmarkWatchedMinimumDuration() {
        return bookmarkWatchedMinimumDuration;
    }

    /**
     * The order is explicit duration first, then, for programmes, the catch-up duration, which
     * itself falls back to till minus since, and otherwise 0. None of these branches can yield
     * null.
     */
    public Integer getDuration() {
        if (duration != null) {
            return duration;
        }
        if (isLiveEpgProgramme()) {
            return getCatchUpDuration();
        } else {
            return 0;
        }
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so callers may add to the returned
     * list. The change from null to empty also changes equals and hashCode.
     */
    public List<EpgProgram> getEpgProgrammes() {
        if (epgProgrammes == null) {
            epgProgrammes = new ArrayList<>();
        }
        return epgProgrammes;
    }

    public int countPrograms() {
        // Reads the field directly, so counting does not create the list.
        if (epgProgrammes == null) {
            return 0;
        } else {
            return epgProgrammes.size();
        }
    }

    public boolean isEpisode() {
        return TYPE_EPISODE.equals(type) || TYPE_VOD_EPISODE.equals(type);
    }

    public boolean isOriginals() {
        return originals;
    }

    public boolean isOnlyOnTvPlayPremium() {
        return onlyOnTvPlayPremium;
    }

    public Integer getCatchUpDuration() {
        if (catchUpDuration != null) {
            return catchUpDuration;
        }
        if (till != null && since != null) {
            // Whole seconds from since to till, cast to int. For example, 20:00 to 21:30 gives
            // 5400, and a till before since gives a negative value.
            return (int) Duration.between(since, till).getSeconds();
        }
        return 0;
    }

    public Integer getDurationMinutes() {
        // Integer division truncates, so 5430 seconds gives 90 minutes. getDuration never returns
        // null, so the unboxing here cannot fail.
        return getDuration() / 60;
    }

    public Epg getLive() {
        return live;
    }

    public Product getNextEpisode() {
        // Converts the pojo on the first call, passing this product along, and caches the result.
        // Later calls return the cache until setNextEpisodePojo clears it. The result is null when
        // neither the pojo nor the cache exists.
        if (nextEpisodeProduct == null && nextEpisodePojo != null) {
            nextEpisodeProduct = NextEpisodeConverterKt.nextEpisodePojoToProduct(nextEpisodePojo, this);
        }
        return nextEpisodeProduct;
    }

    public void setNextEpisodePojo(NextEpisodePojo nextEpisodePojo) {
        this.nextEpisodePojo = nextEpisodePojo;
        // Clearing the cache makes the next getNextEpisode call rebuild from the new pojo. Setting
        // a null pojo makes getNextEpisode return null.
        nextEpisodeProduct = null;
    }

    public Instant getScheduleDate() {
        // Returns the till of the first SOON schedule in list order and ignores that entry's
        // active flag. The result is null when the list is null, empty or has no SOON entry.
        if (displaySchedules != null && !displaySchedules.isEmpty()) {
            for (DisplaySchedule displaySchedule : displaySchedules) {
                if (displaySchedule.isSoon()) {
                    return displaySchedule.getTill();
                }
            }
        }
        return null;
    }

    public boolean isAnySoonSchedule(ScheduleHelper scheduleHelper) {
        // The helper's Soon tag and its Unavailable tag both count as a soon schedule.
        ScheduleHelper.Type schedule = scheduleHelper.getTags(this);
        return schedule == ScheduleHelper.Type.Soon || schedule == ScheduleHelper.Type.Unavailable;
    }

    public boolean isCatchUpType() {
        // Checks only the CATCH_UP type string. Unlike isCatchUp, it ignores the clock.
        return TYPE_CATCH_UP.equals(type);
    }

    public boolean isBanner() {
        return TYPE_BANNER.equals(type);
    }

    public boolean isCategory() {
        // Reads type_, not type, so an item whose type is CATEGORY but whose type_ is unset is not
        // a category here.
        return TYPE_CATEGORY.equals(type_);
    }

    public String getDescriptionThenLead() {
        // Only a null description falls back to lead; an empty description string is returned as
        // it is.
        return description != null ? description : lead;
    }

    public Instant getCatchupTill() {
        return catchupTill;
    }

    @Override
    public Logo getLogo() {
        return logo;
    }

    public String getLead() {
        return lead;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public boolean isPayable() {
        // With no window set, the stored flag decides. Once either bound is present, the flag is
        // ignored and TimeProvider.isCurrent judges the window, which may then receive one null
        // bound.
        if (payableSince == null && payableTill == null) {
            return payable;
        }
        return TimeProvider.instance.isCurrent(payableSince, payableTill);
    }

    public boolean isFree() {
        // Plain negation, so it follows the same window rules as isPayable.
        return !isPayable();
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    @Override
    public String toString() {
        // Lists most fields for logging. Nested objects and lists print through their own
        // toString, so the output can be long.
        return "Product{" +
                "status=" + status +
                ", since=" + since +
                ", till=" + till +
                ", season=" + season +
                ", live=" + live +
                ", mainCategory=" + mainCategory +
                ", emissions=" + emissions +
                ", duration=" + duration +
                ", catchUpDuration=" + catchUpDuration +
                ", externalArticleId=" + externalArticleId +
                ", externalProgramId=" + externalProgramId +
                ", externalStreamId=" + externalStreamId +
                ", hasAudio=" + hasAudio +
                ", hasVideo=" + hasVideo +
                ", ratingEmbedded=" + ratingEmbedded +
                ", liveId=" + liveId +
                ", logo=" + logo +
                ", id=" + id +
                ", year=" + year +
                ", rating=" + rating +
                ", title='" + title + '\'' +
                ", originalTitle='" + originalTitle + '\'' +
                ", hd=" + hd +
                ", type='" + type + '\'' +
                ", images=" + images +
                ", artworks=" + artworks +
                ", active=" + active +
                ", shareUrl='" + shareUrl + '\'' +
                ", serialId=" + serialId +
                ", seasonCount=" + seasonCount +
                ", episodeCount=" + episodeCount +
                ", description='" + description + '\'' +
                ", lead='" + lead + '\'' +
                ", paymentSchedules=" + paymentSchedules +
                ", event=" + event +
                ", geolocked=" + geolocked +
                ", bookmarkWatchedMinimumDuration=" + bookmarkWatchedMinimumDuration +
                ", catchupTill='" + catchupTill + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", specialOffer=" + specialOffer +
                ", originals=" + originals +
                ", onlyOnTvPlayPremium=" + onlyOnTvPlayPremium +
                ", epgProgrammes=" + epgProgrammes +
                ", payableSince=" + payableSince +
                ", payableTill=" + payableTill +
                ", payable=" + payable +
                ", buyUrl='" + buyUrl + '\'' +
                ", episode=" + episode +
                ", loginRequired=" + loginRequired +
                ", urlApp='" + urlApp + '\'' +
                ", advertisingPackets=" + advertisingPackets +
                ", whatsonUid='" + whatsonUid + '\'' +
                ", showSeasonNumber=" + showSeasonNumber +
                ", showEpisodeNumber=" + showEpisodeNumber +
                ", displaySchedules=" + displaySchedules +
                ", genres=" + genres +
                ", trackingUid='" + trackingUid + '\'' +
                ", uhd=" + uhd +
                ", downloadAvailable=" + downloadAvailable +
                ", actors=" + actors +
                ", directors=" + directors +
                ", audioLanguages=" + audioLanguages +
                ", subtitleLanguages=" + subtitleLanguages +
                ", scriptwriters=" + scriptwriters +
                ", countries=" + countries +
                ", catchupAvailable=" + catchupAvailable +
                ", trailer=" + trailer +
                ", sortType='" + sortType +
                ", buttonLabel='" + buttonLabel +
                ", titleColor='" + titleColor +
                ", buttonColor='" + buttonColor +
                ", descriptionColor='" + descriptionColor +
                ", buttonBorderColor='" + buttonBorderColor +
                ", buttonTextColor='" + buttonTextColor +
                '\'' +
                '}';
    }

    public static Product makeSimple(int id, String type) {
        // Builds a minimal product with only id and type set. Every other field keeps its default,
        // so the time checks and fallback getters see nulls.
        Product product = new Product();
        product.id = id;
        product.type = type;
        return product;
    }

    public boolean isFutureProgramme() {
        // For programme items since must be set, because it goes straight into isBefore. For other
        // types the check short-circuits and since is never read.
        return isLiveEpgProgramme() && getNowTime().isBefore(since);
    }

    public final Instant getNowTime() {
        // Reads ServerTime on every call, so checks inside one method share one instant but
        // separate calls may see different ones. The method is final, so subclasses cannot replace
        // the clock.
        return ServerTime.INSTANCE.asZonedDateTime().toInstant();
    }

    public Product deepCopy() {
        // Serialises to JSON and parses it back with the shared Gson, so the copy gets new nested
        // objects and lists instead of sharing them. Only what that Gson writes and reads carries
        // over, and each call costs a full round trip.
        Gson gson = BaseRestClient.getGson();
        return gson.fromJson(gson.toJson(this), Product.class);
    }

    public Integer getRelatedProductId() {
        return relatedProductId;
    }

    public void setRelatedProductId(Integer relatedProductId) {
        this.relatedProductId = relatedProductId;
    }

    public String getRelatedProductItemType() {
        return relatedProductItemType;
    }

    public void setRelatedProductItemType(String relatedProductItemType) {
        this.relatedProductItemType = relatedProductItemType;
    }

   @Override
    public List<RestrictedToBundle> getRestrictedToBundles() {
        return restrictedToBundles;
    }

    @Override
    public RestrictionType getRestrictionType() {
        return restrictionType;
    }

    public RelatedSeriesDto getRelatedSeriesDto() {
        return relatedSeriesDto;
    }

    public void setRelatedSeasonId(Integer relatedSeasonId) {
        this.relatedSeasonId = relatedSeasonId;
    }

    public Integer getRelatedSeasonId() {
        return relatedSeasonId;
    }

    public static final class RelatedSeriesDto {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public String getIpressoCategory() {
        // Programmes take the first category found among their emissions. Episodes with a complete
        // season-to-serial chain take the serial's main category key. Everything else, including
        // episodes with a broken chain, uses this product's own main category key, or null.
        if (isLiveEpgProgramme()) {
            return getIpressoCategoryFromEmissions();
        }

        if (isEpisode() && season != null && season.getSerial() != null
                && season.getSerial().getMainCategory() != null) {
            return season.getSerial().getMainCategory().getKey();
        }
        return mainCategory == null ? null : mainCategory.getKey();
    }

    public String getMainCategoryName() {
        // Uses the same episode-to-serial preference as getIpressoCategory but has no emissions
        // step, so programmes use their own main category name.
        if (isEpisode() && season != null && season.getSerial() != null
                && season.getSerial().getMainCategory() != null) {
            return season.getSerial().getMainCategory().getName();
        }
        return mainCategory == null ? null : mainCategory.getName();
    }

    public String getIpressoCategoryFromEmissions() {
        // Returns the first non-null category in list order. The result is null for a null or
        // empty list, or when no emission has a category.
        if (emissions != null && !emissions.isEmpty()) {
            for (EpgProgram emission : emissions) {
                if (emission.getIpressoCategory() != null) {
                    return emission.getIpressoCategory();
                }
            }
        }
        return null;
    }

    public Integer getIpressoId() {
        // Each branch prefers an external id and falls back to id. For example, an episode whose
        // serial has external program id 777 gives 777, and a null there gives this.id. An episode
        // missing its season or serial is not VOD, live or a programme, so it ends at -1.
        if (isEpisode() && season!=null && season.getSerial()!=null) {
            Integer ipressoId = season.getSerial().getExternalProgramId();
            return (ipressoId != null) ? ipressoId : id;
        }
        if (isVod()) {
            Integer ipressoId = getExternalProgramId();
            return (ipressoId != null) ? ipressoId : id;
        }
        if (isLive()) {
            // getExternalStreamId already substitutes id for a missing stream id, so this branch
            // returns its value directly.
            Integer ipressoId = getExternalStreamId();
            return (ipressoId != null) ? ipressoId : id;
        }
        if (isLiveEpgProgramme()) {
            // Programme items need live to be set, because getLive() is dereferenced here without
            // a null check.
            Integer ipressoId = getLive().getExternalStreamId();
            return (ipressoId != null) ? ipressoId : id;
        }

        return -1;
    }

    public static <T extends Product> DiffUtil.ItemCallback<T> genericDiffCallback() {
        // Each call makes a new instance typed to the caller's Product subclass.
        return new ProductDiffCallback<>();
    }

    public boolean isGeolocked() {
        return geolocked;
    }

    public List<PaymentSchedule> getPaymentSchedules() {
        return paymentSchedules;
    }

    public Integer getSeasonNumber() {
        // Null when there is no season; otherwise the season's own number.
        return season == null ? null : season.getNumber();
    }

    public Integer getProgressWatching() {
        return status == null ? null : status.getProgressWatching();
    }

    public String getSerialTitle() {
        return (getSeason() != null && getSeason().getSerial() != null) ? getSeason().getSerial().getTitle() : null;
    }

    public boolean getShowSerialSeasonNumber() {
        // These two flags come from the parent serial, not from this product's showSeasonNumber
        // and showEpisodeNumber fields. Each is false when the season or the serial is missing.
        return getSeason() != null && getSeason().getSerial() != null && getSeason().getSerial().isShowSeasonNumber();
    }

    public boolean getShowSerialEpisodeNumber() {
        return getSeason() != null && getSeason().getSerial() != null && getSeason().getSerial().isShowEpisodeNumber();
    }

    public String getAdvertisingPackets() {
        // Returns null, not an empty string, for a null or empty list. Joiner skips null elements
        // and uses each packet's toString, so packets named a and b give
        // Product.AdvertisingPacket(name=a),Product.AdvertisingPacket(name=b).
        String commaseparated = null;
        if (advertisingPackets != null && !advertisingPackets.isEmpty()) {
            commaseparated = Joiner.on(',').skipNulls().join(advertisingPackets);
        }
        return commaseparated;
    }

    public boolean hasShareUrl() {
        // TextUtils treats null and the empty string alike, so both give false.
        return !TextUtils.isEmpty(shareUrl);
    }

    public Integer getSerialId() {
        // Taken from the season rather than from the serialId field, so it is null whenever season
        // is null.
        return getSeason() == null ? null : getSeason().getSerialId();
    }

    public boolean isDownloadAvailable() {
        return downloadAvailable;
    }

    public String getGenreName() {
        // Uses only the first genre's name. The result is null for a null or empty list.
        return (getGenres() != null && !getGenres().isEmpty()) ?
                getGenres().get(0).getName()
                : null;
    }

    public Integer getLiveId() {
        // The order is explicit liveId, then the attached channel's id, then this product's id for
        // LIVE items. Anything else is null, for example a VOD with neither field set.
        if (liveId != null) {
            return liveId;
        }
        if (live != null) {
            return live.getId();
        }
        if (isLive()) {
            return id;
        }

        return null;
    }

    public boolean isPacket() {
        return TYPE_PACKET.equals(type);
    }

    public String getTrackingUid() {
        return trackingUid;
    }

    public String getUrlApp() {
        return urlApp;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getSectionReference() {
        return sectionReference;
    }

    public boolean isSortDesc(){
        // Exact, case-sensitive match, so desc or null give false.
        return sortType != null && "DESC".equals(sortType);
    }

    public void setShowSeasonNumber(boolean showSeasonNumber) {
        this.showSeasonNumber = showSeasonNumber;
    }

    public boolean isShowSeasonNumber() {
        return showSeasonNumber;
    }

    public boolean getRatingDisabled(){
        return ratingDisabled;
    }

    public boolean isShowEpisodeNumber() {
        return showEpisodeNumber;
    }

    public String getSortType() {
        return sortType;
    }

    public Boolean getLoginRequired() {
        // A boxed Boolean, so null, meaning the JSON carried no value, is a third state distinct
        // from false.
        return loginRequired;
    }

    public List<Product> getCategories() {
        return categories;
    }

    public void setParentProduct(Product parentProduct) {
        this.parentProduct = parentProduct;
    }

    public Product getParentProduct() {
        return parentProduct;
    }

    public String getSlug() {
        return slug;
    }

    public Status getStatus() {
        return status;
    }

    public void setBookmark(int bookmark) {
        // Does nothing when status is null, and getBookmark then reports 0.
        if (status == null) return;
        status.bookmark = bookmark;
    }

    public int getBookmark() {
        return (status == null) ? 0 : status.getBookmark();
    }

    // Live items without a whatsonUid get one built from the stream id and title
    public String getWhatsonUid() {
        // The fallback is built fresh on each call and never stored, so the field stays null.
        // Programmes pair this item's stream id (its own id when unset) with the attached
        // channel's title, which is null when live is unset.
        if (whatsonUid == null) {
            if (isLive()) {
                return ToStringHelper.formatLiveAssetId(getExternalStreamId(), getTitle());
            }
            if (isLiveEpgProgramme()) {
                return ToStringHelper.formatLiveAssetId(getExternalStreamId(), getLiveTitle());
            }
        }
        return whatsonUid;
    }

    public boolean isTrailer() {
        return trailer;
    }

    // Falls back to the product id when no external stream id is set
    public Integer getExternalStreamId() {
        // The result is never null, because id is a primitive int.
        return externalStreamId == null ? id : externalStreamId;
    }

    public Integer getExternalArticleId() {
        return externalArticleId;
    }

    public boolean isSpecialOffer() {
        return specialOffer;
    }

    public boolean isHd() {
        return hd;
    }

    public List<DisplaySchedule> getDisplaySchedules() {
        return displaySchedules;
    }

    public int getId() {
        return id;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public boolean isActive() {
        return active;
    }

    public String getLiveTitle() {
        // Null when no channel is attached.
        return live != null ? live.getTitle() : null;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public Integer getExternalProgramId() {
        return externalProgramId;
    }

    @Override
    public Map<String, List<Cover>> getImages() {
        return images;
    }

    @Override
    public Map<String, List<Cover>> getArtworks() {
        return artworks;
    }

    public MainCategory getMainCategory() {
        return mainCategory;
    }

    public boolean isUhd() {
        return uhd;
    }

    public Integer getSeasonCount() {
        return seasonCount;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public Season getSeason() {
        return season;
    }

    public Integer getRating() {
        return rating;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Instant getSince() {
        return since;
    }

    public Instant getTill() {
        return till;
    }

    public long getSinceTime() {
        // Epoch milliseconds, with 0 standing for a missing since.
        return since == null ? 0 : since.toEpochMilli();
    }

    /**
     * Uses getClass, so a subclass instance never equals a plain Product. The fields filled on
     * demand (epgProgrammes, nextEpisodeProduct) take part, so calling their getters can change
     * the result. Fields such as type_, categoryType, sectionReference, slug, categories,
     * parentProduct, badge, allowReminders, ratingDisabled, restrictedToBundles, restrictionType
     * and the related ids are not compared, so products that differ only there count as equal and
     * DiffUtil reports no content change.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;

        return hasAudio == product.hasAudio
                && hasVideo == product.hasVideo
                && id == product.id
                && year == product.year
                && hd == product.hd
                && active == product.active
                && event == product.event
                && geolocked == product.geolocked
                && bookmarkWatchedMinimumDuration == product.bookmarkWatchedMinimumDuration
                && specialOffer == product.specialOffer
                && originals == product.originals
                && onlyOnTvPlayPremium == product.onlyOnTvPlayPremium
                && payable == product.payable
                && showSeasonNumber == product.showSeasonNumber
                && showEpisodeNumber == product.showEpisodeNumber
                && uhd == product.uhd
                && downloadAvailable == product.downloadAvailable
                && catchupAvailable == product.catchupAvailable
                && trailer == product.trailer
                && Objects.equals(status, product.status)
                && Objects.equals(since, product.since)
                && Objects.equals(till, product.till)
                && Objects.equals(season, product.season)
                && Objects.equals(live, product.live)
                && Objects.equals(mainCategory, product.mainCategory)
                && Objects.equals(emissions, product.emissions)
                && Objects.equals(duration, product.duration)
                && Objects.equals(catchUpDuration, product.catchUpDuration)
                && Objects.equals(externalArticleId, product.externalArticleId)
                && Objects.equals(externalProgramId, product.externalProgramId)
                && Objects.equals(externalStreamId, product.externalStreamId)
                && Objects.equals(ratingEmbedded, product.ratingEmbedded)
                && Objects.equals(liveId, product.liveId)
                && Objects.equals(logo, product.logo)
                && Objects.equals(rating, product.rating)
                && Objects.equals(title, product.title)
                && Objects.equals(originalTitle, product.originalTitle)
                && Objects.equals(type, product.type)
                && Objects.equals(images, product.images)
                && Objects.equals(artworks, product.artworks)
                && Objects.equals(shareUrl, product.shareUrl)
                && Objects.equals(serialId, product.serialId)
                && Objects.equals(seasonCount, product.seasonCount)
                && Objects.equals(episodeCount, product.episodeCount)
                && Objects.equals(description, product.description)
                && Objects.equals(lead, product.lead)
                && Objects.equals(paymentSchedules, product.paymentSchedules)
                && Objects.equals(catchupTill, product.catchupTill)
                && Objects.equals(previewUrl, product.previewUrl)
                && Objects.equals(epgProgrammes, product.epgProgrammes)
                && Objects.equals(payableSince, product.payableSince)
                && Objects.equals(payableTill, product.payableTill)
                && Objects.equals(buyUrl, product.buyUrl)
                && Objects.equals(episode, product.episode)
                && Objects.equals(loginRequired, product.loginRequired)
                && Objects.equals(urlApp, product.urlApp)
                && Objects.equals(advertisingPackets, product.advertisingPackets)
                && Objects.equals(whatsonUid, product.whatsonUid)
                && Objects.equals(displaySchedules, product.displaySchedules)
                && Objects.equals(genres, product.genres)
                && Objects.equals(trackingUid, product.trackingUid)
                && Objects.equals(actors, product.actors)
                && Objects.equals(directors, product.directors)
                && Objects.equals(audioLanguages, product.audioLanguages)
                && Objects.equals(subtitleLanguages, product.subtitleLanguages)
                && Objects.equals(scriptwriters, product.scriptwriters)
                && Objects.equals(countries, product.countries)
                && Objects.equals(sortType, product.sortType)
                && Objects.equals(scoreCounter, product.scoreCounter)
                && Objects.equals(scoreDenominator, product.scoreDenominator)
                && Objects.equals(programRecordingId, product.programRecordingId)
                && Objects.equals(nextEpisodePojo, product.nextEpisodePojo)
                && Objects.equals(nextEpisodeProduct, product.nextEpisodeProduct)
                && Objects.equals(buttonLabel, product.buttonLabel)
                && Objects.equals(titleColor, product.titleColor)
                && Objects.equals(buttonColor, product.buttonColor)
                && Objects.equals(descriptionColor, product.descriptionColor)
                && Objects.equals(buttonBorderColor, product.buttonBorderColor)
                && Objects.equals(buttonTextColor, product.buttonTextColor);
    }

    /**
     * Hashes the same fields that equals compares, so equal products get equal hashes. The hash
     * changes when the fields filled on demand are populated, so a product used as a hash key
     * should have them filled before it is inserted.
     */
    @Override
    public int hashCode() {
        return Objects.hash(status, since, till, season, live, mainCategory, emissions, duration,
                catchUpDuration, externalArticleId, externalProgramId, externalStreamId, hasAudio,
                hasVideo, ratingEmbedded, liveId, logo, id, year, rating, title, originalTitle, hd,
                type, images, artworks, active, shareUrl, serialId, seasonCount, episodeCount,
                description, lead, paymentSchedules, event, geolocked, bookmarkWatchedMinimumDuration,
                catchupTill, previewUrl, specialOffer, originals, onlyOnTvPlayPremium, epgProgrammes,
                payableSince, payableTill, payable, buyUrl, episode, loginRequired, urlApp,
                advertisingPackets, whatsonUid, showSeasonNumber, showEpisodeNumber, displaySchedules,
                genres, trackingUid, uhd, downloadAvailable, actors, directors, audioLanguages,
                subtitleLanguages, scriptwriters, countries, catchupAvailable, trailer, sortType,
                scoreCounter, scoreDenominator, programRecordingId, nextEpisodePojo, nextEpisodeProduct,
                buttonLabel, titleColor, buttonColor, descriptionColor, buttonBorderColor,
                buttonTextColor);
    }

    public boolean isAllowReminders() {
        return allowReminders;
    }

    public boolean isReminderAvailableForProgramme(long timeToNotify){
        // timeToNotify is in minutes and is scaled by 60 to seconds. With since at 20:00 and a
        // value of 15, any now before 19:45 gives true and 19:45 or later gives false. since must
        // be set.
        Instant now = getNowTime();
        return (now.isBefore(since.minusSeconds(60 * timeToNotify)));
    }

    public boolean hasScoreRating() {
        // Needs a positive denominator; a null or zero denominator gives false, whatever the
        // counter is.
        boolean hasScoreRating = scoreDenominator != null && scoreDenominator > 0;
        return hasScoreRating;
    }

    public Long getScoreCounter() {
        // Never null, because a missing value reads as 0.
        return scoreCounter != null ? scoreCounter : 0;
    }

    public Long getScoreDenominator() {
        return scoreDenominator != null ? scoreDenominator : 0;
    }

    /**
     * Value class for a logo's images; its getType always returns null.
     */
    public static final class Logo implements ImagesSource {
        private final int id;
        private final Map<String, List<Cover>> images;

        public Logo(int id, Map<String, List<Cover>> images) {
            this.id = id;
            this.images = images;
        }

        public int getId() {
            return id;
        }

        @Override
        public Map<String, List<Cover>> getImages() {
            return images;
        }

        @Nullable
        @Override
        public String getType() {
            return null;
        }

        /**
         * Compares only images, so two logos with different ids but the same images are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Logo)) return false;
            final Logo other = (Logo) o;
            final Object this$images = this.images;
            final Object other$images = other.images;
            //noinspection SimplifiableIfStatement
            if (this$images == null ? other$images != null : !this$images.equals(other$images))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $images = this.images;
            result = result * PRIME + ($images == null ? 43 : $images.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Product.Logo(images=" + this.images + ")";
        }
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    // The player shows the rating only when it isn't already embedded
    public Integer getPlayerRating() {
        // For example, a rating of 12 with ratingEmbedded false returns 12; with ratingEmbedded
        // true or null the result is null.
        return ratingEmbedded == null ? null : ratingEmbedded ? null : rating;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public Integer getEpisode() {
        return episode;
    }

    /**
     * Sets the cache directly. While it is non-null, getNextEpisode returns it without looking at
     * the pojo.
     */
    public void setNextEpisodeProduct(@Nullable Product nextEpisodeProduct) {
        this.nextEpisodeProduct = nextEpisodeProduct;
    }

    public List<ProductDetails.Actor> getActors() {
        return actors;
    }

    public List<ProductDetails.AudioLanguages> getAudioLanguages() {
        return audioLanguages;
    }

    public List<ProductDetails.Person> getCountries() {
        return countries;
    }

    public String getDescription() {
        return description;
    }

    public List<ProductDetails.Director> getDirectors() {
        return directors;
    }

    public boolean getPayable() {
        return payable;
    }

    public Instant getPayableSince() {
        return payableSince;
    }

    public Instant getPayableTill() {
        return payableTill;
    }

    public Boolean getRatingEmbedded() {
        return ratingEmbedded;
    }

    public List<ProductDetails.Scriptwriter> getScriptwriters() {
        return scriptwriters;
    }

    public List<ProductDetails.SubtitleLanguages> getSubtitleLanguages() {
        return subtitleLanguages;
    }

    public boolean isCatchupAvailable() {
        return catchupAvailable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setActors(List<ProductDetails.Actor> actors) {
        this.actors = actors;
    }

    public void setAdvertisingPackets(List<AdvertisingPacket> advertisingPackets) {
        this.advertisingPackets = advertisingPackets;
    }

    public void setAllowReminders(boolean allowReminders) {
        this.allowReminders = allowReminders;
    }

    public void setArtworks(Map<String, List<Cover>> artworks) {
        this.artworks = artworks;
    }

    public void setAudioLanguages(List<ProductDetails.AudioLanguages> audioLanguages) {
        this.audioLanguages = audioLanguages;
    }

    public void setBookmarkWatchedMinimumDuration(long bookmarkWatchedMinimumDuration) {
        this.bookmarkWatchedMinimumDuration = bookmarkWatchedMinimumDuration;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public void setCatchUpDuration(Integer catchUpDuration) {
        this.catchUpDuration = catchUpDuration;
    }

    public void setCatchupAvailable(boolean catchupAvailable) {
        this.catchupAvailable = catchupAvailable;
    }

    public void setCategories(List<Product> categories) {
        this.categories = categories;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCountries(List<ProductDetails.Person> countries) {
        this.countries = countries;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDirectors(List<ProductDetails.Director> directors) {
        this.directors = directors;
    }

    public void setDisplaySchedules(List<DisplaySchedule> displaySchedules) {
        this.displaySchedules = displaySchedules;
    }

    public void setDownloadAvailable(boolean downloadAvailable) {
        this.downloadAvailable = downloadAvailable;
    }

    /**
     * A non-null value wins over the catch-up and till-minus-since fallbacks in getDuration.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEmissions(List<EpgProgram> emissions) {
        this.emissions = emissions;
    }

    /**
     * Setting null brings back the on-demand creation of an empty list in getEpgProgrammes.
     */
    public void setEpgProgrammes(List<EpgProgram> epgProgrammes) {
        this.epgProgrammes = epgProgrammes;
    }

    public void setEpisode(Integer episode) {
        this.episode = episode;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    public void setExternalArticleId(Integer externalArticleId) {
        this.externalArticleId = externalArticleId;
    }

    public void setExternalProgramId(Integer externalProgramId) {
        this.externalProgramId = externalProgramId;
    }

    public void setExternalStreamId(Integer externalStreamId) {
        this.externalStreamId = externalStreamId;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public void setGeolocked(boolean geolocked) {
        this.geolocked = geolocked;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(Map<String, List<Cover>> images) {
        this.images = images;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setLive(Epg live) {
        this.live = live;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public void setLoginRequired(Boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public void setMainCategory(MainCategory mainCategory) {
        this.mainCategory = mainCategory;
    }

    public void setOnlyOnTvPlayPremium(boolean onlyOnTvPlayPremium) {
        this.onlyOnTvPlayPremium = onlyOnTvPlayPremium;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setOriginals(boolean originals) {
        this.originals = originals;
    }

    /**
     * Has no effect on isPayable while either bound of the payable window is set.
     */
    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public void setPayableSince(Instant payableSince) {
        this.payableSince = payableSince;
    }

    public void setPayableTill(Instant payableTill) {
        this.payableTill = payableTill;
    }

    public void setPaymentSchedules(List<PaymentSchedule> paymentSchedules) {
        this.paymentSchedules = paymentSchedules;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRatingDisabled(boolean ratingDisabled) {
        this.ratingDisabled = ratingDisabled;
    }

    public void setRatingEmbedded(Boolean ratingEmbedded) {
        this.ratingEmbedded = ratingEmbedded;
    }

    public void setRelatedSeriesDto(RelatedSeriesDto relatedSeriesDto) {
        this.relatedSeriesDto = relatedSeriesDto;
    }

    public void setRestrictedToBundles(List<RestrictedToBundle> restrictedToBundles) {
        this.restrictedToBundles = restrictedToBundles;
    }

    public void setRestrictionType(RestrictionType restrictionType) {
        this.restrictionType = restrictionType;
    }

    public void setScriptwriters(List<ProductDetails.Scriptwriter> scriptwriters) {
        this.scriptwriters = scriptwriters;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public void setSeasonCount(Integer seasonCount) {
        this.seasonCount = seasonCount;
    }

    public void setSectionReference(String sectionReference) {
        this.sectionReference = sectionReference;
    }

    public void setSerialId(Integer serialId) {
        this.serialId = serialId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowEpisodeNumber(boolean showEpisodeNumber) {
        this.showEpisodeNumber = showEpisodeNumber;
    }

    public void setSince(Instant since) {
        this.since = since;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSubtitleLanguages(List<ProductDetails.SubtitleLanguages> subtitleLanguages) {
        this.subtitleLanguages = subtitleLanguages;
    }

    public void setTill(Instant till) {
        this.till = till;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTrackingUid(String trackingUid) {
        this.trackingUid = trackingUid;
    }

    public void setTrailer(boolean trailer) {
        this.trailer = trailer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUhd(boolean uhd) {
        this.uhd = uhd;
    }

    public void setUrlApp(String urlApp) {
        this.urlApp = urlApp;
    }

    public void setWhatsonUid(String whatsonUid) {
        this.whatsonUid = whatsonUid;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Immutable schedule entry. Its type string decides which of the isX checks holds, and each
     * check is an exact match.
     */
    public static final class DisplaySchedule {
        private final String type;
        private final Instant till;
        private final Instant since;
        private final boolean active;

        /**
         * The arguments come in the order type, till, since, active, with till before since.
         */
        public DisplaySchedule(String type, Instant till, Instant since, boolean active) {
            this.type = type;
            this.till = till;
            this.since = since;
            this.active = active;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof DisplaySchedule)) return false;
            final DisplaySchedule other = (DisplaySchedule) o;
            final Object this$type = this.type;
            final Object other$type = other.type;
            if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
            final Object this$till = this.till;
            final Object other$till = other.till;
            if (this$till == null ? other$till != null : !this$till.equals(other$till)) return false;
            final Object this$since = this.since;
            final Object other$since = other.since;
            //noinspection SimplifiableIfStatement
            if (this$since == null ? other$since != null : !this$since.equals(other$since))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $type = this.type;
            result = result * PRIME + ($type == null ? 43 : $type.hashCode());
            final Object $till = this.till;
            result = result * PRIME + ($till == null ? 43 : $till.hashCode());
            final Object $since = this.since;
            result = result * PRIME + ($since == null ? 43 : $since.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Product.DisplaySchedule(type=" + this.type + ", till=" + this.till + ", since=" + this.since + ")";
        }

        public String getType() {
            return this.type;
        }

        public Instant getTill() {
            return this.till;
        }

        public Instant getSince() {
            return this.since;
        }

        public boolean isActive() {
            return this.active;
        }

        public boolean isLastBell() {
            // The literal comes first, so a null type gives false rather than an exception; the
            // other isX checks behave the same way.
            return Objects.equals("LAST_BELL", type);
        }


        public boolean isSoon() {
            return Objects.equals("SOON", type);
        }

        public boolean isPremiere() {
            return Objects.equals("PREMIERE", type);
        }

        public boolean isNormal() {
            return Objects.equals("NORMAL", type);
        }

        public boolean isExclusive() {
            return Objects.equals("EXCLUSIVE", type);
        }
    }

    /**
     * Carries a single name, and its equality and hash depend on that name alone.
     */
    public static final class AdvertisingPacket {
        private final String name;

        public AdvertisingPacket(String name) {
            this.name = name;
        }


        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AdvertisingPacket)) return false;
            final AdvertisingPacket other = (AdvertisingPacket) o;
            final Object this$name = this.name;
            final Object other$name = other.name;
            //noinspection SimplifiableIfStatement
            if (this$name == null ? other$name != null : !this$name.equals(other$name))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $name = this.name;
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Product.AdvertisingPacket(name=" + this.name + ")";
        }

        public String getName() {
            return this.name;
        }
    }
}
