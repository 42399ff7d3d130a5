/*
 * Chooses one playable stream from a JSONFile's sources map, trying hardware HEVC, then AVC, then
 * HEVC on a software decoder, and within each codec DASH before HLS. For one source type,
 * candidates are filtered against the display size, the device year class and the base-profile
 * flag, and the widest remaining candidate becomes a VideoFile. DASH results carry the
 * descriptor's Widevine DRM entry, and every result carries its subtitles.
 */
package pl.obvolor.player.utils;

import android.graphics.Point;
import android.net.Uri;
import android.util.Pair;

import com.google.android.exoplayer.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.obvolor.player.models.JSONDrm;
import pl.obvolor.player.models.JSONFile;
import pl.obvolor.player.models.JSONProfileVideo;
import pl.obvolor.player.models.JSONSource;
import pl.obvolor.player.models.VideoFile;

import timber.log.Timber;

public abstract class VideoFileExtractor {

    /**
     * Returns null when the map, the list for the type or the filtered list is empty, or when type
     * is none of the four handled names. Selection keeps the first candidate unless a later one's
     * max profile is strictly wider: widths 1280, 1920, 1920 pick the first 1920. A candidate
     * without a max profile never replaces, and is never replaced as the current pick.
     */
    public static VideoFile extractBest(JSONFile jsonFile, int widthLimit, int heightLimit, String type, int androidYear) {
        Map<String, List<JSONSource>> sources = jsonFile.getSources();

        if (sources == null)
            return null;

        List<JSONSource> list = sources.get(type);

        if (list == null || list.isEmpty()) {
            return null;
        }

        List<JSONSource> filtered = filterSources(list, widthLimit, heightLimit, androidYear);
        if (filtered.isEmpty()) {
            return null;
        }

        JSONSource jsonSource = filtered.get(0);
        for (JSONSource j : filtered) {
            if (j.getMaxProfileVideo() != null && jsonSource.getMaxProfileVideo() != null && j.getMaxProfileVideo().getResolution().getWidth() > jsonSource.getMaxProfileVideo().getResolution().getWidth()) {
                jsonSource = j;
            }
        }

        Uri contentUri = Uri.parse(jsonSource.getSrc());

        VideoFile videoFile = null;


        if ("DASH_HEVC".equals(type) || "DASH".equals(type)) {
            JSONDrm drm = jsonFile.getDrm();
            // Only DASH variants get DRM; a missing drm block yields a VideoFile with null
            // Widevine data.
            videoFile = new VideoFile(contentUri, 0, drm != null ? drm.getWIDEVINE() : null);
        } else if ("HLS_HEVC".equals(type) || "HLS".equals(type)) {
            videoFile = new VideoFile(contentUri, 2);
        }

        if (videoFile != null) {
            videoFile.setSubtitles(jsonFile.getSubtitles());
        }

        return videoFile;
    }

    /**
     * HLS is consulted only when DASH is absent or yields nothing after filtering.
     */
    public static VideoFile extractBestAvcEncoded(JSONFile jsonFile, Point displaySize, int androidYear) {
        Map<String, List<JSONSource>> sources = jsonFile.getSources();

        if (sources == null)
            return null;

        VideoFile result = null;

        if (sources.containsKey("DASH")) {
            result = extractBest(jsonFile, displaySize.x, displaySize.y, "DASH", androidYear);
        }

        if (result == null && sources.containsKey("HLS")) {
            result = extractBest(jsonFile, displaySize.x, displaySize.y, "HLS", androidYear);
        }
        return result;
    }

    public static VideoFile extractBestHevcEncoded(JSONFile jsonFile, Point displaySize, int androidYear, boolean useSoftwareDecoder) {
        Map<String, List<JSONSource>> sources = jsonFile.getSources();

        if (sources == null)
            return null;

        // Asks for a secure-decryption decoder, so a device without a secure HEVC decoder gets
        // null here even when the software decoder is allowed.
        String mediaCodecName = getMediaCodecName("video/hevc", true);
        if (mediaCodecName == null)
            return null;

        boolean isHevcHardwareDecoderAvailable = isMediaCodecProbablyHardwareAccelerated(mediaCodecName);

        // With useSoftwareDecoder false only a decoder judged hardware-accelerated passes.
        if (!useSoftwareDecoder && !isHevcHardwareDecoderAvailable)
            return null;

        VideoFile result = null;

        if (sources.containsKey("DASH_HEVC")) {
            result = extractBest(jsonFile, displaySize.x, displaySize.y, "DASH_HEVC", androidYear);
        }

        if (result == null && sources.containsKey("HLS_HEVC")) {
            result = extractBest(jsonFile, displaySize.x, displaySize.y, "HLS_HEVC", androidYear);
        }
        return result;
    }

    /**
     * On devices with a year class before 2014, a limit of 1920 or more caps both limits at 1900:
     * a 1920x1080 display becomes 1900x1080, so 1920-wide profiles are rejected. A source is kept
     * when every video profile fits and is a base profile, when its profile is null, or when its
     * video list is empty; a profile with a null video list drops the source.
     */
    public static List<JSONSource> filterSources(List<JSONSource> list, int widthLimit, int heightLimit, int androidYear) {
        if (androidYear < 2014 && (heightLimit >= 1920 || widthLimit >= 1920)) {
            heightLimit = Math.min(heightLimit, 1900);
            widthLimit = Math.min(widthLimit, 1900);
        }
        List<JSONSource> ret = new ArrayList<>();

        for (JSONSource j : list) {
            if (j.getProfile() != null && j.getProfile().getVideo() != null) {
                boolean ok = true;
                for (JSONProfileVideo jsonProfileVideo : j.getProfile().getVideo()) {
                    if (jsonProfileVideo.getResolution().getWidth() > widthLimit
                            || jsonProfileVideo.getResolution().getHeight() > heightLimit
                            || !jsonProfileVideo.isBaseProfile()) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    ret.add(j);
                }
            } else if (j.getProfile() == null) {
                ret.add(j);
            }
        }
        return ret;
    }

    /**
     * @param mimeType       The mimeType of the input media.
     * @param secure         Whether the decoder is required to support secure decryption. Always pass false
     *                       unless secure decryption really is required.
     * @return The name of the best decoder, or null if there is no decoder for the given mimeType.
     */
    public static String getMediaCodecName(String mimeType, boolean secure) {
        // Query failures are swallowed and treated as no decoder.
        try {
            Pair decoderInfo = MediaCodecUtil.getMediaCodecInfo(mimeType, secure);
            if (decoderInfo != null) {
                return (String) decoderInfo.first;
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // Do nothing.
        }
        return null;
    }

    /**
     * Software decoders are named OMX.google.*; any other codec name is assumed to be a hardware decoder.
     */
    public static boolean isMediaCodecProbablyHardwareAccelerated(String codecName) {
        // Classification rests purely on the name prefix, and the result is logged.
        boolean result = !codecName.startsWith("OMX.google.");
        Timber.d("isMediaCodecProbablyHardwareAccelerated: codecName[%s] result[%s]", codecName, result);
        return result;
    }

    /**
     * Hardware HEVC comes first, AVC before software HEVC so that an AVC stream is chosen over
     * software-decoded HEVC; a null descriptor or empty sources map returns null before any codec
     * query.
     */
    public static VideoFile extractBest(JSONFile jsonFile, Point displaySize, int androidYear) {
        if (jsonFile == null)
            return null;

        Map<String, List<JSONSource>> sources = jsonFile.getSources();

        if (sources == null || sources.isEmpty())
            return null;

        VideoFile result;

        // try HEVC
        Timber.d("extractBest: try HW HEVC");
        result = extractBestHevcEncoded(jsonFile, displaySize, androidYear, false);

        // if failed try H264
        if (result == null) {
            Timber.d("extractBest: try any AVC");
            result = extractBestAvcEncoded(jsonFile, displaySize, androidYear);
        }

        // if failed try HEVC with software decoder
        if (result == null) {
            Timber.d("extractBest: try SW HEVC");
            result = extractBestHevcEncoded(jsonFile, displaySize, androidYear, true);
        }

        Timber.d("extractBest: return VideoFile[" + result + "]");

        return result;
    }
}
