/*
 * Fetches and stores a Widevine offline license for content already saved on the device.
 * restoreDrmKey first resolves the playlist through ObvoLorMediaUrlResolver, and on success
 * makeRequest builds a storing DRM callback that writes into this content's DRM file. makeRequest
 * then opens a local Widevine session manager with the mime type and PSSH read from storage, and
 * events arrive on the main handler. When a key set is added, its id and the callback's headers
 * are stored and the caller gets onSuccess; failures reach the caller as an LrmError.
 */
package pl.obvolor.recorder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.ChunkNameUtil;
import com.google.android.exoplayer.WidevineStoringDrmCallback;
import com.google.android.exoplayer.drm.DrmInitData;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.drm.UnsupportedDrmException;

import pl.obvolor.player.ObvoLorPlayer;
import pl.obvolor.player.exceptions.NotifyDeveloperException;
import pl.obvolor.player.models.VideoFile;
import pl.obvolor.player.utils.PlayOptions;
import pl.obvolor.player.utils.ObvoLorMediaUrlResolver;

import timber.log.Timber;

public class DrmRequester {

    /**
     * Bound to the looper of the constructing thread, so the constructor must run on a thread with
     * a Looper; DRM session events are delivered there.
     */
    private final Handler mainHandler;
    private final LocalRecordManager localRecordManager;

    public DrmRequester(LocalRecordManager localRecordManager) {
        mainHandler = new Handler();
        this.localRecordManager = localRecordManager;
    }

    private void makeRequest(VideoFile videoFile, final String contentId, final String videoSessionId, final Long licenseRenewalTimeoutLong, final LocalRecordManager.DrmRequestCallback callback) {

        log("prepare callback");

        // The license request uses the content id from the resolved VideoFile, while the caller's
        // contentId picks the file where license data is written.
        final WidevineStoringDrmCallback drmCallback = new WidevineStoringDrmCallback(videoFile.getContentId(), videoSessionId, licenseRenewalTimeoutLong, ChunkNameUtil.getDrmFile(localRecordManager.getStorageDir(), contentId));

        try {

            log("create streaming manager");
            // The listeners are created before the manager exists, so they reach it through this
            // one-element array, filled in after construction.
            final StreamingDrmSessionManager[] managerHolder = new StreamingDrmSessionManager[1];
            final StreamingDrmSessionManager streamingDrmManager = StreamingDrmSessionManager.newLocalWidevineInstance(
                    mainHandler.getLooper(), drmCallback,
                    null, mainHandler,
                    new StreamingDrmSessionManager.EventListener() {
                        @Override
                        public void onDrmKeysLoaded() {
                            log("DRM key loaded -----------------------------------");
                            // Only closes the session here; success is reported from keyAdded, not
                            // from this event.
                            closeManager(managerHolder);
                        }

                        @Override
                        public void onDrmSessionManagerError(Exception e) {
                            log("DRM key load error -----------------------------------");
                            e.printStackTrace();
                            closeManager(managerHolder);
                            // The session is closed before the error is reported, so the caller
                            // never gets an error while this manager is still open.
                            callback.onError(new LrmError(4, e));
                        }

                    }, new StreamingDrmSessionManager.OnKeyAddedListener() {
                        @Override
                        public void keyAdded(byte[] keySetId) {
                            log("DRM !!! key added to store " + keySetId);
                            // The key set id and the headers are stored before onSuccess, so the
                            // caller can rely on both being saved when notified.
                            drmCallback.storeKeySetId(keySetId);
                            localRecordManager.storeHeaders(contentId, drmCallback.getHeaders());
                            callback.onSuccess();
                        }
                    }
            );

            // If an event had already fired before this assignment, closeManager would find null
            // and skip closing.
            managerHolder[0] = streamingDrmManager;
            Timber.i("securityLevel before" + streamingDrmManager.getPropertyString("securityLevel"));
            // On devices flagged with hardware decoder errors the L3 security level is forced; a
            // refusal is only logged and the request goes on at the current level.
            if (ObvoLorPlayer.hasHardwareDecoderError(localRecordManager.getContext())) {
                try {
                    streamingDrmManager.setPropertyString("securityLevel", "L3");
                } catch (IllegalStateException e) {
                    new NotifyDeveloperException("L3 refused", e).printStackTrace();
                }
            }
            Timber.i("securityLevel after" + streamingDrmManager.getPropertyString("securityLevel"));

            DrmInitData.Mapped mappedInitData = new DrmInitData.Mapped();

            // Both values are read from what was saved for this content in the storage directory.
            String mime = ChunkNameUtil.getMime(localRecordManager.getStorageDir(), contentId);
            byte[] pssh = ChunkNameUtil.getPssh(localRecordManager.getStorageDir(), contentId);

            log("mime: " + mime);
            log("pssh: " + pssh);

            mappedInitData.put(StreamingDrmSessionManager.WIDEVINE_UUID, new DrmInitData.SchemeInitData(mime, pssh));
            log("request key...");
            // Starts the key request asynchronously; its outcome arrives only through the
            // listeners above.
            streamingDrmManager.open(mappedInitData);

        } catch (UnsupportedDrmException e) {
            // Raised while creating the manager; reported with the same error code as session
            // errors.
            e.printStackTrace();
            callback.onError(new LrmError(4, e));
        }

    }

    public void restoreDrmKey(final Context context, final String contentId, final DrmRequestOptions drmRequestOptions, final LocalRecordManager.DrmRequestCallback callback) {
        log("restoreDrmKey: " + contentId + "\n" + drmRequestOptions);

        final VideoFile videoFile;
        // Without a position the VideoFile is built with type 10; with one, type 11 plus the
        // position.
        if (drmRequestOptions.getPlaylistPosition() == null) {
            log("type json " + drmRequestOptions.getPlaylistUrl());
            videoFile = new VideoFile(Uri.parse(drmRequestOptions.getPlaylistUrl()), 10);
        } else {
            log("type json list " + drmRequestOptions.getPlaylistUrl() + " @ " + drmRequestOptions.getPlaylistPosition());
            videoFile = new VideoFile(Uri.parse(drmRequestOptions.getPlaylistUrl()), 11);
            videoFile.setPosition(drmRequestOptions.getPlaylistPosition());
        }
        videoFile.setRequestHeaders(drmRequestOptions.getRequestHeaders());
        videoFile.setVideoSessionId(drmRequestOptions.getVideoSessionId());

        PlayOptions.Builder builder = new PlayOptions.Builder();
        // Adaptive seek and root checks are turned off for this lookup; Timber logging follows the
        // manager's debuggable flag.
        builder.adaptiveSeek = false;
        builder.checkRoot = false;
        builder.withTimberLog = localRecordManager.isDebuggable();
        builder.videoFile = videoFile;
        PlayOptions options = new PlayOptions(builder);

        log("get playlist...");
        // Resolution is asynchronous, so makeRequest runs only after a URL arrives and never if
        // resolution fails.
        ObvoLorMediaUrlResolver.getVideo(context, options, new ObvoLorMediaUrlResolver.MediaUrlResolverListener() {

            @Override
            public void onUrl(PlayOptions options) {
                log("on Url: " + options);
                // Uses the resolved VideoFile but takes the session id and timeout from the
                // original request options.
                makeRequest(options.getVideoFile(), contentId, drmRequestOptions.getVideoSessionId(), drmRequestOptions.getLicenseTimeout(), callback);
            }

            @Override
            public void onUrlError(Exception e) {
                log("on url error " + e);
                // Resolution failures use error code 2, which sets them apart from the code 4 used
                // for DRM failures.
                callback.onError(new LrmError(2, e));
            }
        });
    }

    /**
     * Clears the slot after closing, so a second call, such as an error after keys loaded, does
     * nothing.
     */
    private void closeManager(StreamingDrmSessionManager[] managerHolder) {
        if (managerHolder[0] != null) {
            managerHolder[0].close();
            managerHolder[0] = null;
        }
    }

    /**
     * Every message gets the class prefix, so these lines can be filtered in Timber output.
     */
    private void log(String arg) {
        Timber.i("DrmRequester: " + arg);
    }
}
