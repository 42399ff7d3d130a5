/*
 * Holds the parameters needed to request a DRM license again: playlist address, optional playlist
 * position, request headers, video session id and license timeout. Instances are made only through
 * a Builder, taken from builder() for an empty set or from buildUpon() to copy an existing one,
 * and finished with build(). buildUpon() and the builder's header setter copy the header map into
 * a new HashMap, so later changes to the source map do not reach the builder.
 */
package pl.obvolor.recorder;

import java.util.HashMap;
import java.util.Map;

public class DrmRequestOptions {

    private String playlistUrl;
    /**
     * Null makes DrmRequester treat the playlist URL as a single entry; a value makes it pick that
     * position from a list.
     */
    private Integer playlistPosition;
    private Map<String, String> requestHeaders;
    private String videoSessionId;
    /**
     * Passed on by DrmRequester to the storing DRM callback as the license renewal timeout.
     */
    private Long licenseTimeout;

    private DrmRequestOptions() {
    }

    public Long getLicenseTimeout() {
        return licenseTimeout;
    }

    public Integer getPlaylistPosition() {
        return playlistPosition;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public String getVideoSessionId() {
        return videoSessionId;
    }

    /**
     * The only field that can be changed after build(); the others are fixed once built.
     */
    public void setLicenseTimeout(Long licenseTimeout) {
        this.licenseTimeout = licenseTimeout;
    }

    /**
     * Copies a fresh, empty instance, so every builder field starts null.
     */
    public static Builder builder() {
        return new DrmRequestOptions().buildUpon();
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.playlistUrl = playlistUrl;
        builder.playlistPosition = playlistPosition;
        // A null header map stays null in the builder instead of becoming an empty map.
        if (requestHeaders != null) {
            builder.requestHeaders = new HashMap<>(requestHeaders);
        }
        builder.videoSessionId = videoSessionId;
        builder.licenseTimeout = licenseTimeout;
        return builder;
    }

    /**
     * Builder helper for {@link DrmRequestOptions}
     */
    public class Builder {

        private String playlistUrl;
        private Integer playlistPosition;
        private Map<String, String> requestHeaders;
        private String videoSessionId;
        private Long licenseTimeout;
        private int bitrate;

        /**
         * Private and non-static inner, so a Builder can only come from builder() or from
         * buildUpon() on an instance.
         */
        private Builder() {
        }

        public Builder playlistUrl(String playlistUrl) {
            this.playlistUrl = playlistUrl;
            return this;
        }

        public Builder playlistPosition(Integer playlistPosition) {
            this.playlistPosition = playlistPosition;
            return this;
        }

        public Builder requestHeaders(Map<String, String> requestHeaders) {
            // Passing null clears any headers copied in by buildUpon().
            this.requestHeaders = requestHeaders == null ? null : new HashMap<>(requestHeaders);
            return this;
        }

        public Builder videoSessionId(String videoSessionId) {
            this.videoSessionId = videoSessionId;
            return this;
        }

        public Builder licenseTimeout(Long licenseTimeout) {
            this.licenseTimeout = licenseTimeout;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /**
         * Each call returns a new instance, but the header map is passed on without a copy, so the
         * built options and this builder share it.
         */
        public DrmRequestOptions build() {
            DrmRequestOptions drmRequestOptions = new DrmRequestOptions();
            drmRequestOptions.playlistUrl = playlistUrl;
            drmRequestOptions.playlistPosition = playlistPosition;
            drmRequestOptions.requestHeaders = requestHeaders;
            drmRequestOptions.videoSessionId = videoSessionId;
            drmRequestOptions.licenseTimeout = licenseTimeout;
            return drmRequestOptions;
        }
    }

}
