/*
 * Records one downloaded or downloading title: its ProductDetails, lifecycle status, timestamps
 * and DRM license data. It also keeps the media3 stream keys, the chosen audio, video and text
 * track info, subtitles and languages. The constructor fixes the product; everything else is
 * filled through setters and read back through getters that return the stored references as they
 * are. toString summarizes only identifiers, two timestamps and status.
 */
package pl.prilatro.obvolor.portal.models;

import androidx.annotation.NonNull;
import androidx.media3.common.StreamKey;

import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTrack;
import com.ixdador.player.lib.offline2.model.Subtitles;

import java.util.List;

import org.threeten.bp.Instant;

public class OfflineItem {

    /**
     * Lifecycle states of a download; the status field stays null until setStatus is called.
     */
    public enum OfflineItemStatus {
        Waiting,    // Czeka na wrzucenie do kolejki, pobierania
        Downloading,  // Pobierane
        Paused, // W pauzie
        Downloaded, //Pobrane
        Failed, // Błąd
        PendingRemove // Czeka na usunięcie


    }

    public OfflineItem(@NonNull ProductDetails product) {
        this.product = product;
    }

    /**
     * Kind of content: a whole serial, a film or one episode.
     */
    public enum Type {Serial, Movie, Episode}



    /**
     * A numeric download identifier and a string one are kept side by side; either may be null.
     */
    private Integer downloadId;
    private String galverexDownloadId;
    /**
     * These timestamps are threetenbp Instants and stay null until set.
     */
    private Instant createdAt;
    private Instant playedAt;
    private Instant firstPlayedAt;
    private Instant downloadedAt;
    private Integer seriesId;
    private Long duration;
    /**
     * Defaults to 0 when not set, as offlineStartedAvailabilityDuration does.
     */
    private int downloadLicenseDuration;
    private List<String> langs;
    private String image;
    private String sourceUri;
    private String logo;
    private String lrmId;
    private int offlineStartedAvailabilityDuration;
    /**
     * media3 keys selecting which streams of the source manifest are stored.
     */
    private List<StreamKey> streamKeys;
    private OfflineItemStatus status;
    private List<Subtitles> subtitles;
    private String customCacheKey;
    private String drmLicenseUri;
    /**
     * A boxed Byte array, so elements can be null, and it must be unboxed element by element to
     * get a raw byte[].
     */
    private Byte[] drmKeySetId;
    /**
     * The single video track, read and written through getVideoExoTrackInfo and
     * setVideoExoTrackInfo; the audio and text tracks are the lists below.
     */
    private DownloadableTrack.InStreamTrackData exoTrackInfo;
    private Integer bitrate;
    /**
     * Non-null by contract from both the constructor and setProduct.
     */
    @NonNull
    private ProductDetails product;
    private Type type;
    private List<DownloadableTrack.InStreamTrackData> audioExoTrackInfos;
    private List<DownloadableTrack.InStreamTrackData> textExoTrackInfos;

    /**
     * Prints only the ids, creation and play times, and status; product and track data are left
     * out.
     */
    @Override
    public String toString() {
        return "OfflineItem(dId=" + this.getDownloadId() + ", createdAt=" + this.getCreatedAt() + ", playedAt=" + this.getPlayedAt() + ", lrmId=" + this.getLrmId() + ", galverexDownloadId=" + this.getGalverexDownloadId() + ", status=" + this.getStatus() + ")";
    }

    public List<DownloadableTrack.InStreamTrackData> getAudioExoTrackInfos() {
        return audioExoTrackInfos;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public Instant getCreatedAt() {
        return this.createdAt;
    }

    public String getCustomCacheKey() {
        return customCacheKey;
    }

    public Integer getDownloadId() {
        return this.downloadId;
    }

    public int getDownloadLicenseDuration() {
        return downloadLicenseDuration;
    }

    public Instant getDownloadedAt() {
        return this.downloadedAt;
    }

    /**
     * Returns the stored array itself, so changes made by callers show up in this item.
     */
    public Byte[] getDrmKeySetId() {
        return drmKeySetId;
    }

    public String getDrmLicenseUri() {
        return drmLicenseUri;
    }

    /**
     * A boxed Long, so it can be null, unlike the two int durations.
     */
    public Long getDuration() {
        return this.duration;
    }

    public Instant getFirstPlayedAt() {
        return this.firstPlayedAt;
    }

    public String getImage() {
        return this.image;
    }

    public List<String> getLangs() {
        return langs;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getLrmId() {
        return this.lrmId;
    }

    public int getOfflineStartedAvailabilityDuration() {
        return offlineStartedAvailabilityDuration;
    }

    public Instant getPlayedAt() {
        return this.playedAt;
    }

    public ProductDetails getProduct() {
        return this.product;
    }

    public String getGalverexDownloadId() {
        return galverexDownloadId;
    }

    public Integer getSeriesId() {
        return this.seriesId;
    }

    public String getSourceUri() {
        return this.sourceUri;
    }

    /**
     * Null for an item whose status was never set.
     */
    public OfflineItem.OfflineItemStatus getStatus() {
        return this.status;
    }

    public List<StreamKey> getStreamKeys() {
        return streamKeys;
    }

    public List<Subtitles> getSubtitles() {
        return subtitles;
    }

    public List<DownloadableTrack.InStreamTrackData> getTextExoTrackInfos() {
        return textExoTrackInfos;
    }

    /**
     * Null until setType is called.
     */
    public Type getType() {
        return this.type;
    }

    public DownloadableTrack.InStreamTrackData getVideoExoTrackInfo() {
        return exoTrackInfo;
    }

    /**
     * Stores the given list reference, so later changes to that list are visible through
     * getAudioExoTrackInfos.
     */
    public void setAudioExoTrackInfos(List<DownloadableTrack.InStreamTrackData> audioExoTrackInfos) {
        this.audioExoTrackInfos = audioExoTrackInfos;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public void setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomCacheKey(String customCacheKey) {
        this.customCacheKey = customCacheKey;
    }

    public void setDownloadId(Integer downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadLicenseDuration(int downloadLicenseDuration) {
        this.downloadLicenseDuration = downloadLicenseDuration;
    }

    public void setDownloadedAt(Instant downloadedAt) {
        this.downloadedAt = downloadedAt;
    }

    public void setDrmKeySetId(Byte[] drmKeySetId) {
        this.drmKeySetId = drmKeySetId;
    }

    public void setDrmLicenseUri(String drmLicenseUri) {
        this.drmLicenseUri = drmLicenseUri;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFirstPlayedAt(Instant firstPlayedAt) {
        this.firstPlayedAt = firstPlayedAt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLangs(List<String> langs) {
        this.langs = langs;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLrmId(String lrmId) {
        this.lrmId = lrmId;
    }

    public void setOfflineStartedAvailabilityDuration(int offlineStartedAvailabilityDuration) {
        this.offlineStartedAvailabilityDuration = offlineStartedAvailabilityDuration;
    }

    public void setPlayedAt(Instant playedAt) {
        this.playedAt = playedAt;
    }

    public void setProduct(@NonNull ProductDetails product) {
        this.product = product;
    }

    public void setGalverexDownloadId(String galverexDownloadId) {
        this.galverexDownloadId = galverexDownloadId;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public void setSourceUri(String sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setStatus(OfflineItem.OfflineItemStatus status) {
        this.status = status;
    }

    public void setStreamKeys(List<StreamKey> streamKeys) {
        this.streamKeys = streamKeys;
    }

    public void setSubtitles(List<Subtitles> subtitles) {
        this.subtitles = subtitles;
    }

    public void setTextExoTrackInfos(List<DownloadableTrack.InStreamTrackData> textExoTrackInfos) {
        this.textExoTrackInfos = textExoTrackInfos;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setVideoExoTrackInfo(DownloadableTrack.InStreamTrackData exoTrackInfo) {
        this.exoTrackInfo = exoTrackInfo;
    }
}
