/*
 * Holds the settings for one playback session, built through the nested Builder and carried around
 * as JSON. The Builder collects values with defaults, and build() passes itself to the
 * constructor, which copies them into public fields. Two settings, checkRoot and hardwareDecoding,
 * are static, so they are shared by every instance and rewritten each time an instance is built.
 * toJson, fromJson and copy all go through a fresh Gson that writes Uri values as plain strings.
 * Gson skips static fields, so a JSON round trip leaves the two shared settings untouched.
 */
package pl.obvolor.player.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import pl.obvolor.player.models.VideoFile;

public class PlayOptions {

    /**
     * Process-wide flags: each constructor call overwrites them with its Builder's values, so the
     * most recently built instance decides them for all instances.
     */
    public static boolean checkRoot;
    public static boolean hardwareDecoding;

    public boolean hasTimeshift;
    /**
     * Stored in microseconds; the Builder converts from the caller's unit, e.g. 2 with
     * TimeUnit.HOURS becomes 7,200,000,000.
     */
    public long timeshiftDuration;
    /**
     * Null means no start position was given; a non-null value passed through the Builder also
     * forces hasTimeshift to true.
     */
    public Long timeshiftStart;

    public VideoFile videoFile;
    public boolean withStartWindow;
    public Long maxBitrate;
    /**
     * Final, yet Gson still assigns it through reflection when deserializing.
     */
    public final boolean adaptiveSeek;
    public final boolean withTimberLog;
    public String videoSessionId;
    public String audioTrackCode; // e.g. POL
    public Integer minBufferMs;
    public Integer minRebufferMs;
    public String [] localFileStorage;
    public String localContentId;
    public boolean noAutoDecoderControl;
    public Long postponeAdaptation;
    public Long manifestMaxBitrate;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new Gson whose only custom adapters are for Uri, so any Uri in the object
     * graph becomes its toString() form and is read back with Uri.parse.
     */
    public static Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer())
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();
    }

    @Override
    public String toString() {
        // Lists only five fields, so two instances with equal text here can still differ in
        // bitrate, buffer or audio settings.
        return "PlayOptions{" +
                "videoFile=" + videoFile +
                ", hasTimeshift=" + hasTimeshift +
                ", timeshiftDuration=" + timeshiftDuration +
                ", timeshiftStart=" + timeshiftStart +
                ", videoSessionId=" + videoSessionId +
                '}';
    }

    public static class UriSerializer implements JsonSerializer<Uri> {

        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }

    public static class UriDeserializer implements JsonDeserializer<Uri> {

        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // getAsString fails on a JSON object or array, so only the string form written by
            // UriSerializer reads back cleanly.
            return Uri.parse(json.getAsString());
        }
    }

    /**
     * Besides filling this instance, it assigns the static checkRoot and hardwareDecoding from the
     * builder, which changes them for instances built earlier.
     */
    public PlayOptions(Builder builder) {
        videoFile = builder.videoFile;
        hasTimeshift = builder.hasTimeshift;
        timeshiftDuration = builder.timeshiftDuration;
        timeshiftStart = builder.timeshiftStart;
        withStartWindow = builder.withStartWindow;
        maxBitrate = builder.maxBitrate;
        manifestMaxBitrate = builder.manifestMaxBitrate;
        adaptiveSeek = builder.adaptiveSeek;
        videoSessionId = builder.videoSessionId;
        withTimberLog = builder.withTimberLog;
        checkRoot = builder.checkRoot;
        hardwareDecoding = builder.hardwareDecoding;
        minBufferMs = builder.minBufferMs;
        minRebufferMs = builder.minRebufferMs;
        localFileStorage = builder.localFileStorage;
        localContentId = builder.localContentId;
        audioTrackCode = builder.audioTrackCode;
        noAutoDecoderControl = builder.noAutoDecoderControl;
        postponeAdaptation = builder.postponeAdaptation;
    }

    /**
     * Defaults: hardware decoding on, audio track "POL", timeshift off with zero duration, and
     * every Integer, Long, String and array setting null.
     */
    public static final class Builder {
        public boolean hasTimeshift = false;
        public long timeshiftDuration = 0;
        public Long timeshiftStart = null;
        public Long timeshiftStartDate = null;
        public VideoFile videoFile = null;
        public boolean withStartWindow = false;
        public Long maxBitrate = null;
        public boolean adaptiveSeek = false;
        public boolean withTimberLog = false;
        public String videoSessionId = null;
        public boolean checkRoot = false;
        public boolean hardwareDecoding = true;
        public String audioTrackCode = "POL";
        public Integer minBufferMs;
        public Integer minRebufferMs;
        public String[] localFileStorage;
        public String localContentId;
        public boolean noAutoDecoderControl;
        public Long postponeAdaptation;
        public Long manifestMaxBitrate;

        public Builder() {
        }

        public Builder withHasTimeshift(boolean hasTimeshift) {
            this.hasTimeshift = hasTimeshift;
            return this;
        }

        public Builder withTimeshiftDuration(long timeshiftDuration, TimeUnit timeUnit) {
            // TimeUnit.toMicros saturates at Long.MAX_VALUE instead of overflowing, so a huge
            // duration caps rather than turning negative.
            this.timeshiftDuration = timeUnit.toMicros(timeshiftDuration);
            return this;
        }

        public Builder withTimeshiftStart(Long timeshiftStart) {
            this.timeshiftStart = timeshiftStart;
            // Only a non-null start turns timeshift on; passing null afterwards clears the start
            // but leaves hasTimeshift as it was.
            if (timeshiftStart != null){
                this.hasTimeshift = true;
            }
            return this;
        }

        public Builder withTimeshiftStartDate(Long timeshiftStartDate) {
            this.timeshiftStartDate = timeshiftStartDate;
            return this;
        }

        public Builder withVideoFile(VideoFile videoFile) {
            this.videoFile = videoFile;
            return this;
        }

        public Builder withStartWindow(boolean withStartWindow) {
            this.withStartWindow = withStartWindow;
            return this;
        }

        public Builder withMaxBitrate(Long maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        /**
         * Sets manifestMaxBitrate, a value kept separately from maxBitrate; the parameter name
         * does not mean they are the same field.
         */
        public Builder withManifestMaxBitrate(Long maxBitrate) {
            this.manifestMaxBitrate = maxBitrate;
            return this;
        }

        public Builder withAdaptiveSeek(boolean adaptiveSeek) {
            this.adaptiveSeek = adaptiveSeek;
            return this;
        }

        public Builder withTimberLog(boolean withTimberLog) {
            this.withTimberLog = withTimberLog;
            return this;
        }

        public Builder withVideoSessionId(String videoSessionId) {
            this.videoSessionId = videoSessionId;
            return this;
        }

        public Builder withRootCheck(boolean checkRoot) {
            this.checkRoot = checkRoot;
            return this;
        }

        public Builder withHardwareDecoding(boolean hardwareDecoding) {
            this.hardwareDecoding = hardwareDecoding;
            return this;
        }

        /**
         * Stores the code unchecked; null or an empty string replaces the "POL" default as given.
         */
        public Builder withAudioTrackCode(String audioLanguageCode) {
            this.audioTrackCode = audioLanguageCode;
            return this;
        }

        public Builder withMinBufferMs(Integer minBufferMs) {
            this.minBufferMs = minBufferMs;
            return this;
        }

        public Builder withMinRebufferMs(Integer minRebufferMs) {
            this.minRebufferMs = minRebufferMs;
            return this;
        }

        public Builder withLocalFileStorage(String[] localFileStorage) {
            this.localFileStorage = localFileStorage;
            return this;
        }

        public Builder withLocalContentId(String localContentId) {
            this.localContentId = localContentId;
            return this;
        }

        public Builder withNoAutoDecoderControl(boolean noAutoDecoderControl) {
            this.noAutoDecoderControl = noAutoDecoderControl;
            return this;
        }

        public Builder withPostponeAdaptation(Long postponeAdaptation) {
            this.postponeAdaptation = postponeAdaptation;
            return this;
        }

        /**
         * Calling build() more than once yields separate instances with the same values, and each
         * call rewrites the static flags again.
         */
        public PlayOptions build() {
            return new PlayOptions(this);
        }

    }

    /**
     * Gson does not go through the Builder, so any field missing from the JSON stays null, false
     * or zero, not the Builder default such as "POL"; a null input string yields null.
     */
    public static PlayOptions fromJson(String playOptionsJson) {
        return getGson().fromJson(playOptionsJson, PlayOptions.class);
    }

    public static boolean isCheckRootEnabled() {
        return checkRoot;
    }

    public static boolean isHardwareDecoding() {
        return hardwareDecoding;
    }

    /**
     * Although called on an instance, it changes the static flag, so every PlayOptions sees the
     * new value until another instance is built.
     */
    public void overrideHardwareDecoding(boolean hardwareDecoding) {
        PlayOptions.hardwareDecoding = hardwareDecoding;
    }

    public boolean hasTimeshift() {
        return hasTimeshift;
    }

    /**
     * The value is in microseconds, as converted by withTimeshiftDuration.
     */
    public long getTimeshiftDurationUs() {
        return timeshiftDuration;
    }

    public Long getTimeshiftStart() {
        return timeshiftStart;
    }

    public void setTimeshiftStart(Long timeshiftStart) {
        this.timeshiftStart = timeshiftStart;
    }

    public VideoFile getVideoFile() {
        return videoFile;
    }

    public boolean isWithStartWindow() {
        return withStartWindow;
    }

    public void setWithStartWindow(boolean withStartWindow) {
        this.withStartWindow = withStartWindow;
    }

    public Long getMaxBitrate() {
        return maxBitrate;
    }

    public boolean isAdaptiveSeek() {
        return adaptiveSeek;
    }

    public boolean isWithTimberLog() {
        return withTimberLog;
    }

    public String getVideoSessionId() {
        return videoSessionId;
    }

    /**
     * False both for null and for an empty id, so callers need not test the two cases apart.
     */
    public boolean hasVideoSessionId() {
        return !TextUtils.isEmpty(videoSessionId);
    }

    /**
     * Mutates and returns this same instance; call copy() first if the original must stay
     * unchanged.
     */
    public PlayOptions withVideoFile(VideoFile videoFile) {
        this.videoFile = videoFile;
        return this;
    }

    /**
     * Makes a deep copy by serializing to JSON and parsing back, so the videoFile and array are
     * new objects; the static flags are not part of the copy and stay shared.
     */
    public PlayOptions copy() {
        return PlayOptions.fromJson(toJson());
    }

    /**
     * Static fields are left out by Gson, so the JSON carries only per-instance settings.
     */
    public String toJson() {
        return getGson().toJson(this);
    }

    public String getAudioTrackCode() {
        return audioTrackCode;
    }

    public void setAudioTrackCode(String audioTrackCode) {
        this.audioTrackCode = audioTrackCode;
    }

    public Integer getMinBufferMs() {
        return minBufferMs;
    }

    public Integer getMinRebufferMs() {
        return minRebufferMs;
    }

    public String[] getLocalFileStorage() {
        return localFileStorage;
    }

    public String getLocalContentId() {
        return localContentId;
    }

    public boolean isNoAutoDecoderControl() {
        return noAutoDecoderControl;
    }

    public Long getPostponeAdaptation() {
        return postponeAdaptation;
    }

    public Long getManifestMaxBitrate() {
        return manifestMaxBitrate;
    }

}
