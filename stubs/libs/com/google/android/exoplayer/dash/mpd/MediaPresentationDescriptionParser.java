// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Reads the MPD's top-level times, its periods, adaptation sets (type, language, protection) and
// representations (id, bandwidth, size), and UTCTiming; keeps the raw bytes and the base URL.
package com.google.android.exoplayer.dash.mpd;

import android.util.Xml;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.upstream.UriLoadable;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

public class MediaPresentationDescriptionParser implements UriLoadable.Parser<MediaPresentationDescription> {

    /**
     * contentId is ignored here, whereas ExoPlayer attaches it to each representation it builds.
     */
    public MediaPresentationDescriptionParser(String contentId) {
    }

    @Override
    public MediaPresentationDescription parse(String connectionUrl, InputStream inputStream) throws IOException {
        byte[] raw = IOUtils.toByteArray(inputStream);
        try {
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(new ByteArrayInputStream(raw), null);
            // No check that the root is MPD here; ExoPlayer throws ParserException for any other
            // root.
            while (xpp.next() != XmlPullParser.START_TAG) { }
            String baseUrl = connectionUrl;
            boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
            long availabilityStartTime = date(xpp.getAttributeValue(null, "availabilityStartTime"));
            long duration = duration(xpp.getAttributeValue(null, "mediaPresentationDuration"));
            long minBufferTime = duration(xpp.getAttributeValue(null, "minBufferTime"));
            long minUpdatePeriod = duration(xpp.getAttributeValue(null, "minUpdatePeriod"));
            long delay = duration(xpp.getAttributeValue(null, "suggestedPresentationDelay"));
            long presentationTimeOffset = 0;
            UtcTimingElement utcTiming = null;
            List<Period> periods = new ArrayList<>();
            List<AdaptationSet> sets = null;
            List<Representation> representations = null;
            int setType = AdaptationSet.TYPE_UNKNOWN;
            String lang = null, setMime = null;
            boolean prot = false;
            long periodStart = 0;
            for (int e = xpp.next(); e != XmlPullParser.END_DOCUMENT; e = xpp.next()) {
                String n = xpp.getName();
                if (e == XmlPullParser.START_TAG) {
                    // Only BaseURL outside a Period counts here; ExoPlayer also resolves nested
                    // ones per period, set and representation.
                    if (n.equals("BaseURL") && sets == null) {
                        baseUrl = resolve(baseUrl, xpp.nextText().trim());
                    } else if (n.equals("UTCTiming")) {
                        utcTiming = new UtcTimingElement(xpp.getAttributeValue(null, "schemeIdUri"), xpp.getAttributeValue(null, "value"));
                    } else if (n.equals("Period")) {
                        long start = duration(xpp.getAttributeValue(null, "start"));
                        periodStart = start == -1 ? periodStart : start;
                        sets = new ArrayList<>();
                    } else if (n.equals("AdaptationSet")) {
                        setMime = xpp.getAttributeValue(null, "mimeType");
                        setType = type(xpp.getAttributeValue(null, "contentType"), setMime);
                        lang = xpp.getAttributeValue(null, "lang");
                        prot = false;
                        representations = new ArrayList<>();
                    } else if (n.equals("ContentProtection")) {
                        prot = true;
                    } else if (n.equals("SegmentTemplate") || n.equals("SegmentBase")) {
                        String pto = xpp.getAttributeValue(null, "presentationTimeOffset");
                        // One raw offset, the last one seen, serves the whole manifest here;
                        // ExoPlayer keeps it per segment base with its timescale.
                        if (pto != null) presentationTimeOffset = Long.parseLong(pto);
                    } else if (n.equals("Representation") && representations != null) {
                        String mime = xpp.getAttributeValue(null, "mimeType");
                        if (setType == AdaptationSet.TYPE_UNKNOWN) setType = type(null, mime);
                        // Representations hold only a Format here, without the segment index or
                        // template ExoPlayer builds for loading.
                        representations.add(new Representation(new Format(xpp.getAttributeValue(null, "id"),
                                mime != null ? mime : setMime, integer(xpp.getAttributeValue(null, "width")),
                                integer(xpp.getAttributeValue(null, "height")),
                                integer(xpp.getAttributeValue(null, "bandwidth")))));
                    }
                } else if (e == XmlPullParser.END_TAG) {
                    if (n.equals("AdaptationSet") && sets != null) {
                        sets.add(new AdaptationSet(setType, lang, representations, prot));
                        representations = null;
                    } else if (n.equals("Period")) {
                        periods.add(new Period(periodStart, sets));
                        sets = null;
                    }
                }
            }
            return new MediaPresentationDescription(availabilityStartTime, duration, minBufferTime, dynamic,
                    minUpdatePeriod, delay, presentationTimeOffset, utcTiming, periods, raw, baseUrl);
        } catch (XmlPullParserException | RuntimeException e) {
            throw new ParserException(e);
        }
    }

    private static int type(String contentType, String mimeType) {
        String t = contentType != null ? contentType : mimeType == null ? "" : mimeType;
        if (t.startsWith("video")) return AdaptationSet.TYPE_VIDEO;
        if (t.startsWith("audio")) return AdaptationSet.TYPE_AUDIO;
        if (t.startsWith("text") || "application/ttml+xml".equals(t)) return AdaptationSet.TYPE_TEXT;
        return AdaptationSet.TYPE_UNKNOWN;
    }

    private static String resolve(String base, String url) {
        return base == null ? url : URI.create(base).resolve(url).toString();
    }

    private static int integer(String value) {
        return value == null ? -1 : Integer.parseInt(value);
    }

    private static long duration(String value) {
        return value == null ? -1 : Duration.parse(value).toMillis();
    }

    private static long date(String value) {
        if (value == null) return -1;
        try {
            return Instant.parse(value).toEpochMilli();
        } catch (RuntimeException e) {
            return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }
}
