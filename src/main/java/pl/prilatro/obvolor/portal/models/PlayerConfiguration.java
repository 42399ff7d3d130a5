/*
 * Player settings that deserialize builds from JSON through the parser from ToStringHelper.getGson
 * and that serialize writes out through ToStringHelper.toJson. Besides plain getters and setters,
 * a few accessors reach into the optional timeshift and video session parts and return fixed
 * fallbacks when those parts are absent, so callers need not null-check them first.
 */
package pl.prilatro.obvolor.portal.models;

import org.threeten.bp.Instant;

import pl.prilatro.obvolor.portal.utils.ToStringHelper;

public class PlayerConfiguration {
    private int creditsTime;
    private int displayRating;
    private int downloadLicenseDuration;
    private int downloadStartedAvailabilityDuration;
    /**
     * Boxed, so it stays null when never set, unlike the int fields, which default to 0.
     */
    private Boolean hardwareDecoding;
    private int introFinishTime;
    private int introStartTime;
    private boolean npvrAvailable;
    private Timeshift timeshift;
    private Tracking tracking;
    private VideoSession videoSession;

    /**
     * Returns null both when there is no video session and when the session carries no id.
     */
    public String getVideoSessionId() {
        return this.videoSession == null ? null : this.videoSession.getVideoSessionId();
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        return "PlayerConfiguration{hardwareDecoding=" + this.hardwareDecoding + ", displayRating=" + this.displayRating + ", videoSession=" + this.videoSession + ", npvrAvailable=" + this.npvrAvailable + ", timeshift=" + this.timeshift + ", introStartTime=" + this.introStartTime + ", introFinishTime=" + this.introFinishTime + ", creditsTime=" + this.creditsTime + ", tracking=" + this.tracking + ", downloadStartedAvailabilityDuration=" + this.downloadStartedAvailabilityDuration + ", downloadLicenseDuration=" + this.downloadLicenseDuration + '}';
    }

    /**
     * Inner, non-static class; isTimeshift counts any instance as timeshift being on, whatever its
     * dvrWindow.
     */
    public class Timeshift {
        public int dvrWindow;
        public Instant start;
    }

    /**
     * Has no setters, so its values come only from the parsed JSON.
     */
    public class VideoSession {
        private Integer errorInterruptTime;
        private long now;
        private Integer prolongInterval;
        private String prolongUrl;
        private long till;
        private String videoSessionId;

        public Integer getErrorInterruptTime() {
            return this.errorInterruptTime;
        }

        public long getNow() {
            return this.now;
        }

        public Integer getProlongInterval() {
            return this.prolongInterval;
        }

        public String getProlongUrl() {
            return this.prolongUrl;
        }

        /**
         * Returns 0 whatever now and till hold.
         */
        public long getSessionTimeLeft() {
            return 0;
        }

        public long getTill() {
            return this.till;
        }

        public String getVideoSessionId() {
            return this.videoSessionId;
        }
    }

    /**
     * Builds a new instance from json with the parser that ToStringHelper.getGson returns;
     * serialize writes through the same helper.
     */
    public static PlayerConfiguration deserialize(String json) {
        return ToStringHelper.getGson().fromJson(json, PlayerConfiguration.class);
    }

    public int getCreditsTime() {
        return this.creditsTime;
    }

    public int getDisplayRating() {
        return this.displayRating;
    }

    public int getDownloadLicenseDuration() {
        return this.downloadLicenseDuration;
    }

    public int getDownloadStartedAvailabilityDuration() {
        return this.downloadStartedAvailabilityDuration;
    }

    public Boolean getHardwareDecoding() {
        return this.hardwareDecoding;
    }

    public int getIntroFinishTime() {
        return this.introFinishTime;
    }

    public int getIntroStartTime() {
        return this.introStartTime;
    }

    public Timeshift getTimeshift() {
        return this.timeshift;
    }

    /**
     * 0 when timeshift is absent, so a zero here cannot tell a missing timeshift from a zero
     * window; isTimeshift tells them apart.
     */
    public int getTimeshiftDuration() {
        return this.timeshift != null ? this.timeshift.dvrWindow : 0;
    }

    /**
     * Null when timeshift is absent, and also null when a timeshift is present without a start.
     */
    public Instant getTimeshiftStart() {
        return this.timeshift != null ? this.timeshift.start : null;
    }

    public Tracking getTracking() {
        return this.tracking;
    }

    public VideoSession getVideoSession() {
        return this.videoSession;
    }

    /**
     * -1 stands for no video session; otherwise the session's own value is passed through, which
     * getSessionTimeLeft gives as 0.
     */
    public long getVideoSessionTimeLeft() {
        return this.videoSession == null ? -1 : this.videoSession.getSessionTimeLeft();
    }

    public boolean isNpvrAvailable() {
        return this.npvrAvailable;
    }

    public boolean isTimeshift() {
        return this.timeshift != null;
    }

    public String serialize() {
        return ToStringHelper.toJson(this);
    }

    public void setCreditsTime(int creditsTime) {
        this.creditsTime = creditsTime;
    }

    public void setDisplayRating(int displayRating) {
        this.displayRating = displayRating;
    }

    public void setDownloadLicenseDuration(int downloadLicenseDuration) {
        this.downloadLicenseDuration = downloadLicenseDuration;
    }

    public void setDownloadStartedAvailabilityDuration(int downloadStartedAvailabilityDuration) {
        this.downloadStartedAvailabilityDuration = downloadStartedAvailabilityDuration;
    }

    public void setHardwareDecoding(Boolean hardwareDecoding) {
        this.hardwareDecoding = hardwareDecoding;
    }

    public void setIntroFinishTime(int introFinishTime) {
        this.introFinishTime = introFinishTime;
    }

    public void setIntroStartTime(int introStartTime) {
        this.introStartTime = introStartTime;
    }

    public void setNpvrAvailable(boolean npvrAvailable) {
        this.npvrAvailable = npvrAvailable;
    }

    public void setTimeshift(Timeshift timeshift) {
        this.timeshift = timeshift;
    }

    public void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    public void setVideoSession(VideoSession videoSession) {
        this.videoSession = videoSession;
    }
}
