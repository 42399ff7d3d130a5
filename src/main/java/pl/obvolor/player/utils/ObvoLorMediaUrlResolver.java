package pl.obvolor.player.utils;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import com.facebook.device.yearclass.YearClass;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

import pl.obvolor.player.ObvoLorPlayer;
import pl.obvolor.player.exceptions.ManifestFetchException;
import pl.obvolor.player.exceptions.NoMatchingVideoException;
import pl.obvolor.player.models.JSONDrm;
import pl.obvolor.player.models.JSONFile;
import pl.obvolor.player.models.SMILFile;
import pl.obvolor.player.models.SMILVideo;
import pl.obvolor.player.models.VideoFile;

import timber.log.Timber;

public class ObvoLorMediaUrlResolver {

    /**
     * Shared parser for the JSONFile, JSONFile[] and SMILFile payloads; JSONDrm is routed through
     * DrmDeserializer instead of default reflection.
     */
    public static Gson gson = new GsonBuilder().registerTypeAdapter(JSONDrm.class, new DrmDeserializer()).create();

    /**
     * Built once in the static block and shared by every request; because it follows redirects,
     * response.request() gives the last request of a redirect chain, which the resolution steps
     * rely on.
     */
    public static OkHttpClient client;
    public static void log(String message) {
        Timber.i(message);
    }

    static {
        // Process-wide switch for HttpURLConnection only; it has no effect on the OkHttp client
        // built below.
        HttpURLConnection.setFollowRedirects(true);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        client = builder.build();
    }

    /**
     * Request.Builder.header replaces any existing header of the same name, so calling this after
     * Authorization is set lets an Authorization entry in the licence-server map override it; a
     * null map adds nothing.
     */
    public static void addClientHeaders(Request.Builder requestBuilder) {
        Map<String, String> headers = ObvoLorPlayer.getLicenceServerHeaders();

        if (headers != null) {
            for (String headerName : headers.keySet()) {
                log("setting player header: "+headerName);
                requestBuilder.header(headerName, headers.get(headerName));
            }
        }
    }

    public static Uri fixMissingProtocol(URL url) {

        if (url == null) {
            return null;
        }

        String sURI = url.toString();

        if (sURI.startsWith("//")) {
            return Uri.parse("http:" + sURI);
        } else {
            return Uri.parse(sURI);
        }
    }

    /**
     * Unlike the URL overload, an unchanged input is returned as the same Uri instance.
     */
    public static Uri fixMissingProtocol(Uri url) {

        if (url == null) {
            return null;
        }

        String sURI = url.toString();

        if (sURI.startsWith("//")) {
            return Uri.parse("http:" + sURI);
        } else {
            return url;
        }
    }

    /**
     * An existing maxBitrate is kept as is; otherwise, with a limit of 3000000, "…/m.mpd" becomes
     * "…/m.mpd?maxBitrate=3000000".
     */
    public static Uri fixManifestMaxBitrate(Uri url, PlayOptions playOptions) {

        // nie ma ograniczenia
        if (playOptions.getManifestMaxBitrate() == null)
            return url;

        // sprawdzanie czy nie podany
        if (url.getQueryParameter("maxBitrate") != null) {
            return url;
        }

        return url.buildUpon()
                .appendQueryParameter("maxBitrate", Long.toString(playOptions.getManifestMaxBitrate()))
                .build();
    }

    /**
     * String form of the maxBitrate rule, so it can be chained with the other String helpers.
     */
    public static String fixManifestMaxBitrate(String urlString, PlayOptions playOptions) {

        if (playOptions.getManifestMaxBitrate() == null)
            return urlString;

        if (Uri.parse(urlString).getQueryParameter("maxBitrate") == null)
            return Uri.parse(urlString).buildUpon().appendQueryParameter("maxBitrate", Long.toString(playOptions.getManifestMaxBitrate())).build().toString();
        else
            return urlString;
    }

    /**
     * Adds startTime only when a timeshift start is set and the URL has no non-empty startTime;
     * appendQueryParameter adds a parameter and does not replace one, so an existing empty
     * startTime stays in the URL alongside the new one.
     */
    public static Uri addLiveStartTimeIfNeeded(Uri url, PlayOptions playOptions) {
        if (playOptions.getTimeshiftStart() == null) {
            return url;
        }
        if (TextUtils.isEmpty(url.getQueryParameter("startTime"))) {
            return url.buildUpon()
                    .appendQueryParameter("startTime",
                            "" + playOptions.getTimeshiftStart())
                    .build();
        } else {
            return url;
        }
    }

    /**
     * Adds startTime unconditionally and moves a bare indexMode flag to the end: with start 5,
     * "a?indexMode&x=1" → "a?indexMode&x=1&startTime=5" → "a?&x=1&startTime=5" →
     * "a?x=1&startTime=5" → "a?x=1&startTime=5&indexMode". Without a timeshift start the input is
     * returned untouched but still logged.
     */
    public static String fixIndexModeAndStartTime(String urlString, PlayOptions playOptions) {

        String fixed = urlString;

        if (playOptions.getTimeshiftStart() != null) {

            fixed = Uri.parse(urlString).buildUpon()
                    .appendQueryParameter("startTime", "" + playOptions.getTimeshiftStart())
                    .toString();
            fixed = fixed.replace("?indexMode", "?");
            fixed = fixed.replace("&indexMode", "");
            fixed = fixed.replace("?&", "?");

            fixed = fixed + "&indexMode";
        }
        log("fixing url: "+urlString);
        log("result:     "+fixed);
        return fixed;

    }

    /**
     * Idempotent (an existing videoSessionId wins), which lets the JSON-array path apply it again
     * at several stages without duplicating the parameter.
     */
    public static String addVideoSessionIdParam(String urlString, PlayOptions playOptions) {

        if (!playOptions.hasVideoSessionId()) {
            return urlString;
        }

        if (Uri.parse(urlString).getQueryParameter("videoSessionId") != null)
            return urlString;

        return Uri.parse(urlString).buildUpon().appendQueryParameter("videoSessionId", playOptions.getVideoSessionId()).build().toString();
    }

    /**
     * The default branch calls onUrl synchronously on the caller's thread with the PlayOptions
     * untouched.
     */
    public static void getVideo(final Context context, final PlayOptions playOptions, MediaUrlResolverListener listener) {
        log("getVideo() called with: context = [" + context + "], playOptions = [" + playOptions + "], listener = [" + listener + "]");

        int contentType = playOptions.getVideoFile().getContentType();


        switch (contentType) {

            case 9:
                log("loading TYPE_SMIL");
                getVideoFromSMIL(context, playOptions, listener);
                break;

            case 10:
                log("loading TYPE_JSON");
                getVideoFromJSON(context, playOptions, listener);
                break;

            case 11:
                log("loading TYPE_JSON_ARRAY");
                getVideoFromJSONArray(context, playOptions, listener);
                break;

            default:
                listener.onUrl(playOptions);
        }
    }

    /**
     * Picks the descriptor at the video file's position in a fetched JSON array, extracts the best
     * variant, requests its manifest to learn the post-redirect URL, then writes that URL back
     * into playOptions on the UI executor.
     */
    public static void getVideoFromJSONArray(final Context context, final PlayOptions playOptions, final MediaUrlResolverListener listener) {

        final String url = addVideoSessionIdParam(fixMissingProtocol(playOptions.getVideoFile().getContentUri()).toString(), playOptions);


        log("url="+url);

        // Read before any task runs because withVideoFile later swaps in a new VideoFile, whose
        // request headers would no longer be the ones sent for the descriptor.
        final Capture<String> authorizationToken = new Capture<>();

        Map<String, String> requestHeaders = playOptions.getVideoFile().getRequestHeaders();

        if (requestHeaders != null && requestHeaders.containsKey("Authorization")) {
            authorizationToken.set(requestHeaders.get("Authorization"));
        }

        Task.callInBackground(new Callable<VideoFile>() {
            @Override
            public VideoFile call() throws Exception {
                Request.Builder requestBuilder = new Request.Builder()
                        .get()
                        .url(url);

                if (authorizationToken.get() != null) {
                    requestBuilder.header("Authorization", authorizationToken.get());
                }

                addClientHeaders(requestBuilder);

                Response response = client.newCall(requestBuilder.build()).execute();

                String result = response.body().string();

                log(response.code() + " " + response.message() + " " + result);

                // An empty body parses to null, making the length check below throw; that fault,
                // like any network failure here, surfaces in the next step as a null result.
                JSONFile[] jsonArray = gson.fromJson(result, JSONFile[].class);

                Point displaySize = ObvoLorPlayerUtils.getDisplaySize(context);


                JSONFile jsonFile = null;
                // A position past the end of the array leaves jsonFile null, which is reported as
                // no matching video.
                if(playOptions.getVideoFile().getPosition() < jsonArray.length)
                     jsonFile = jsonArray[playOptions.getVideoFile().getPosition()];

                if (jsonFile == null) {
                    return null;
                }

                VideoFile v = VideoFileExtractor.extractBest(jsonFile, displaySize, YearClass.get(context));

                if (v == null)
                    return null;

                playOptions.withVideoFile(v);

                return v;
            }

        }).continueWithTask(new Continuation<VideoFile, Task<String>>() {
            @Override
            public Task<String> then(Task<VideoFile> task) throws Exception {

                // A faulted first task also returns null from getResult, so any first-step failure
                // reaches the listener as NoMatchingVideoException with the original error as its
                // cause.
                if (task.getResult() == null) {
                    return Task.forError(new NoMatchingVideoException("Brak pasujących plików video", task.getError()));
                }

                String url = task.getResult().getContentUri().toString();

                url = fixMissingProtocol(Uri.parse(url)).toString();

                url = fixIndexModeAndStartTime(url, playOptions);

                url = addVideoSessionIdParam(url, playOptions);

                Request.Builder requestBuilder = new Request.Builder()
                        .get()
                        .url(url);
                if (authorizationToken.get() != null) {
                    requestBuilder.header("Authorization", authorizationToken.get());
                }
                addClientHeaders(requestBuilder);

                // The body is only logged; the request exists to find where redirects end.
                Response response = client.newCall(requestBuilder.build()).execute();

                String result = response.body().string();

                log(response.code() + " " + response.message() + " " + result);

                // OkHttp's response.request() is the final request after redirects, so this is the
                // resolved manifest URL, not the one requested.
                String redirectedUrl = fixMissingProtocol(response.request().url().url()).toString();
                log("redirected url=" + redirectedUrl);

                return Task.forResult(redirectedUrl);

            }

        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
            // Errors from the manifest request are not wrapped here and reach onUrlError as
            // thrown, for example a raw IOException.
            @Override
            public Void then(Task<String> task) throws Exception {

                if (task.getError() != null) {
                    listener.onUrlError(task.getError());
                }
                else {

                    log("v.getContentUri().toString() =" + playOptions.getVideoFile().getContentUri().toString());

                    String finalUrl = task.getResult();

                    // Session id and startTime are applied again because the redirect target need
                    // not carry parameters added to the request URL.
                    finalUrl = addVideoSessionIdParam(finalUrl, playOptions);

                    playOptions.getVideoFile().setContentUri(
                            addLiveStartTimeIfNeeded(
                                    fixMissingProtocol(
                                            Uri.parse(finalUrl)
                                    ), playOptions
                            )
                    );

                    log("v.getContentUri().toString() =" + playOptions.getVideoFile().getContentUri().toString());

                    listener.onUrl(playOptions);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void getVideoFromJSON(final Context context, final PlayOptions playOptions, final MediaUrlResolverListener listener) {


        // Computed once on the caller's thread and captured for the background task.
        final int year = YearClass.get(context);


        if (playOptions.getVideoFile().getContentUri().toString().startsWith("json://")) {

            // Uri.getQueryParameter percent-decodes the value; a missing parameter gives null,
            // gson returns null for it, and extractBest then returns null, ending in onUrlError.
            String contentUri = playOptions.getVideoFile().getContentUri().getQueryParameter("data");

            JSONFile jsonFile = gson.fromJson(contentUri, JSONFile.class);

            VideoFile v = VideoFileExtractor.extractBest(jsonFile, ObvoLorPlayerUtils.getDisplaySize(context), year);

            if (v == null) {
                listener.onUrlError(new NoMatchingVideoException("Brak pasujących plików video"));
                return;
            }

            playOptions.withVideoFile(v);

            String url = fixMissingProtocol(v.getContentUri()).toString();

            url = fixManifestMaxBitrate(url, playOptions);

            // This inline path adds no videoSessionId and performs no redirect resolution, and
            // onUrl is called on the caller's thread.
            playOptions.getVideoFile().setContentUri(addLiveStartTimeIfNeeded(Uri.parse(url), playOptions));

            listener.onUrl(playOptions);

        } else {

            // Protocol fix first so the maxBitrate and session id checks run on a parseable
            // absolute URL.
            final String baseUrl = addVideoSessionIdParam(fixManifestMaxBitrate(fixMissingProtocol(playOptions.getVideoFile().getContentUri()).toString(), playOptions), playOptions);

            final Capture<String> authorizationToken = new Capture<>();

            Map<String, String> requestHeaders = playOptions.getVideoFile().getRequestHeaders();

            if (requestHeaders != null && requestHeaders.containsKey("Authorization")) {
                authorizationToken.set(requestHeaders.get("Authorization"));
            }


            log("requesting: " + baseUrl);

            Task.callInBackground(new Callable<VideoFile>() {
                @Override
                public VideoFile call() throws Exception {
                    Request.Builder requestBuilder = new Request.Builder()
                            .get()
                            .url(baseUrl);

                    if (authorizationToken.get() != null) {
                        requestBuilder.header("Authorization", authorizationToken.get());
                    }

                    addClientHeaders(requestBuilder);

                    Response response = client.newCall(requestBuilder.build()).execute();

                    String result = response.body().string();

                    log(response.code() + " " + response.message() + " " + result);

                    JSONFile jsonFile = gson.fromJson(result, JSONFile.class);

                    VideoFile v = VideoFileExtractor.extractBest(jsonFile, ObvoLorPlayerUtils.getDisplaySize(context), year);

                    if (v == null)
                        return null;

                    playOptions.withVideoFile(v);

                    return v;
                }

            }).continueWithTask(new Continuation<VideoFile, Task<String>>() {
                @Override
                public Task<String> then(Task<VideoFile> task) throws Exception {

                    // Covers both an unmatched descriptor and a failed fetch or parse in the first
                    // step.
                    if (task.getResult() == null) {
                        return Task.forError(new NoMatchingVideoException("Brak pasujących plików video", task.getError()));
                    }

                    String url = task.getResult().getContentUri().toString();

                    url = fixMissingProtocol(Uri.parse(url)).toString();

                    url = fixManifestMaxBitrate(url, playOptions);

                    url = fixIndexModeAndStartTime(url, playOptions);

                    Request.Builder requestBuilder = new Request.Builder()
                            .get()
                            .url(url);
                    if (authorizationToken.get() != null) {
                        requestBuilder.header("Authorization", authorizationToken.get());
                    }

                    addClientHeaders(requestBuilder);

                    Response response;
                    // Only the manifest request is wrapped, so onUrlError gets a
                    // ManifestFetchException for it rather than a raw IOException; a failure in
                    // the descriptor request still arrives as NoMatchingVideoException.
                    try {
                        response = client.newCall(requestBuilder.build()).execute();
                    } catch (IOException e) {
                        throw new ManifestFetchException(e);
                    }

                    String result = response.body().string();

                    log(response.code() + " " + response.message() + " " + result);

                    String redirectedUrl = fixMissingProtocol(response.request().url().url()).toString();

                    log("redirected url=" + redirectedUrl);


                    return Task.forResult(redirectedUrl);

                }

            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
                @Override
                public Void then(Task<String> task) throws Exception {

                    if (task.getError() != null) {
                        listener.onUrlError(task.getError());
                    }
                    else {

                        log("v.getContentUri().toString() =" + playOptions.getVideoFile().getContentUri().toString());

                        String finalUrl = task.getResult();

                        // maxBitrate and startTime are applied again to the redirected URL;
                        // videoSessionId is not added at this step.
                        playOptions.getVideoFile().setContentUri(addLiveStartTimeIfNeeded(fixManifestMaxBitrate(fixMissingProtocol(Uri.parse(finalUrl)), playOptions), playOptions));

                        log("v.getContentUri().toString() =" + playOptions.getVideoFile().getContentUri().toString());

                        listener.onUrl(playOptions);
                    }

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        }
    }

    /**
     * SMIL requests carry neither the Authorization header nor the licence-server headers, and
     * only the chosen video's src survives into the new VideoFile, so the original file's request
     * headers are dropped.
     */
    public static void getVideoFromSMIL(final Context context, final PlayOptions playOptions, final MediaUrlResolverListener listener) {
        Task.callInBackground(new Callable<SMILFile>() {
            @Override
            public SMILFile call() throws Exception {

                String url = fixMissingProtocol(playOptions.getVideoFile().getContentUri()).toString();
                Request.Builder requestBuilder = new Request.Builder()
                        .get()
                        .url(url);

                Response response = client.newCall(requestBuilder.build()).execute();

                String result = response.body().string();

                return parseSMILFile(result);
            }

        }).continueWith(new Continuation<SMILFile, Void>() {
            @Override
            public Void then(Task<SMILFile> task) throws Exception {

                // A faulted fetch leaves getResult null, so the resulting NullPointerException is
                // caught here too and reported as no matching video.
                try {
                    SMILFile smilFile = task.getResult();
                    Point displaySize = ObvoLorPlayerUtils.getDisplaySize(context);
                    List<SMILVideo> videos = smilFile.getFilteredVideos(displaySize.x, displaySize.y);
                    if (videos.size() == 0) {
                        listener.onUrlError(new NoMatchingVideoException("Brak pasujących plików video"));
                        return null;
                    }
                    SMILVideo v = SMILFile.getBestVideo(videos);
                    listener.onUrl(playOptions.withVideoFile(new VideoFile(Uri.parse(v.getSrc()), 2)));
                    return null;
                } catch (Throwable e) {
                    listener.onUrlError(new NoMatchingVideoException("Brak pasujących plików video"));
                    // After notifying the listener, rethrowing leaves this continuation task
                    // faulted as well.
                    throw new RuntimeException(e);
                }
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * org.json's XML converter turns the document into nested objects; getJSONObject throws
     * JSONException unless smil, body and switch each exist as objects, and that switch object is
     * what gson maps onto SMILFile.
     */
    public static SMILFile parseSMILFile(String smil) throws JSONException {
        JSONObject smilJSON = XML.toJSONObject(smil);

        JSONObject bodyJSON = smilJSON.getJSONObject("smil").getJSONObject("body");

        JSONObject jsonFile = bodyJSON.getJSONObject("switch");

        return gson.fromJson(jsonFile.toString(), SMILFile.class);
    }

    public interface MediaUrlResolverListener {

        void onUrl(PlayOptions playOptions);

        void onUrlError(Exception e);
    }


}
