/*
 * Collects playback details through chained setters and turns them into a Cast
 * MediaLoadRequestData for a DASH stream. build puts the title, subtitle and placeholder image
 * into movie metadata. It wraps them with the stream URL, stream type and a custom-data JSON into
 * MediaInfo. The custom data carries the licence URL, which gets the video session id appended
 * when one is present. It also carries the language, product fields, session details and DRM
 * scheme for the receiver. Setters may be called in any order before build, and the builder can be
 * built again after changes.
 */
package pl.draribex.foapp.chromecast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject

@Suppress("LongMethod")
class CastMediaLoadRequestBuilder {

    private var drmScheme: String? = null
    private var drmUrl: String? = null
    /**
     * Defaults to 0, and this value is still written into the custom data when setProductId is
     * never called.
     */
    private var productId: Int = 0
    private var title: String? = null
    private var subtitle: String? = null
    private var placeholderUri: Uri? = null
    private var streamDashUrl: String? = null
    private var isLiveStream: Boolean = false
    private var domainLanguage: String? = null
    private var productType: String? = null
    private var videosession: VideoSession? = null

    /**
     * position is the start time in milliseconds passed to setCurrentTime; when it is null the
     * request carries no start time.
     */
    fun build(position: Long?): MediaLoadRequestData {

        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        title?.let {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, it)
        }
        subtitle?.let {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, it)
        }

        placeholderUri?.let {
            movieMetadata.addImage(WebImage(it))
        }

        // Without a stream URL no MediaInfo is created and the request is built with null media
        // info, so the metadata and custom data are dropped.
        val mediaInfoOrNull = streamDashUrl?.let {
            MediaInfo
                .Builder(it)
                .setStreamType(getStreamType())
                .setContentType(DASH_CONTENT_TYPE)
                .setCustomData(prepareCustomData())
                .setMetadata(movieMetadata)
                .build()
        }

        val builder = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfoOrNull)

        // the start position is only set when one is given
        position?.let { builder.setCurrentTime(position) }

        return builder.build()
    }

    /**
     * Appends the session id to drmUrl as a query parameter. A drmUrl with no query and session id
     * abc gains ?videoSessionId=abc. A missing session, a null or blank id, or a null drmUrl falls
     * back to drmUrl as it is, which may be null.
     */
    private fun buildLicenceUrl() = videosession
        ?.let { session ->
            session.id?.takeIf { it.isNotBlank() && drmUrl != null }?.let { sessionId ->
                Uri.parse(drmUrl)
                    .buildUpon()
                    .appendQueryParameter("videoSessionId", sessionId)
                    .build()
                    .toString()
            }
        }
        ?: drmUrl

    /**
     * Mirrors the session fields into a nested JSON object, or returns null when there is no
     * session.
     */
    private fun getVideoSessionJson(videoSession: VideoSession?): JSONObject? {
        return videoSession?.run {
            JSONObject().apply {
                put("id", this@run.id)
                put("prolongUrl", this@run.prolongUrl)
                put("prolongInterval", this@run.prolongInterval)
                put("errorInterruptTime", this@run.errorInterruptTime)


            }
        }
    }

    /**
     * org.json's put with a null value removes the key, so every unset nullable field is simply
     * absent from the custom data rather than sent as null.
     */
    private fun prepareCustomData(): JSONObject = JSONObject().apply {
        put(LICENCE_URL, buildLicenceUrl())
        put(DOMAIN_LANGUAGE, domainLanguage)
        put(PRODUCT_ID, productId)
        put(PRODUCT_TYPE, productType)
        put(VIDEO_SESSION, getVideoSessionJson(videosession))
        put(PROTECTION_SYSTEM, drmScheme)
    }

    private fun getStreamType() = if (isLiveStream) {
        MediaInfo.STREAM_TYPE_LIVE
    } else {
        MediaInfo.STREAM_TYPE_BUFFERED
    }

    fun setDomainLanguage(domainLanguage: String?): CastMediaLoadRequestBuilder = apply {
        this.domainLanguage = domainLanguage
    }

    fun setDrmScheme(drmScheme: String?): CastMediaLoadRequestBuilder = apply {
        this.drmScheme = drmScheme
    }

    fun setDrmUrl(drmUrl: String?): CastMediaLoadRequestBuilder = apply {
        this.drmUrl = drmUrl
    }

    fun setIsLiveStream(isLiveStream: Boolean): CastMediaLoadRequestBuilder = apply {
        this.isLiveStream = isLiveStream
    }

    fun setPlaceholderUrl(url: String?): CastMediaLoadRequestBuilder = apply {
        // The placeholder URL is forced to the https scheme, so an http image address is upgraded
        // before it reaches the receiver.
        this.placeholderUri = url?.let { Uri.parse(it).buildUpon().scheme("https").build() }
    }

    fun setProductId(productId: Int): CastMediaLoadRequestBuilder = apply {
        this.productId = productId
    }

    fun setProductType(productType: String?): CastMediaLoadRequestBuilder = apply {
        this.productType = productType
    }

    fun setStreamDashUrl(streamDashUrl: String?): CastMediaLoadRequestBuilder = apply {
        this.streamDashUrl = streamDashUrl
    }

    fun setSubtitle(subtitle: String?): CastMediaLoadRequestBuilder = apply {
        this.subtitle = subtitle
    }

    fun setTitle(title: String?): CastMediaLoadRequestBuilder = apply {
        this.title = title
    }

    fun setVideoSession(videoSession: VideoSession): CastMediaLoadRequestBuilder = apply {
        this.videosession = videoSession
    }

    companion object {
        private const val DASH_CONTENT_TYPE = "application/dash+xml"

        private const val LICENCE_URL = "licenseUrl"
        private const val DOMAIN_LANGUAGE = "domainLanguage"

        // DRM scheme values
        const val WIDEVINE = "widevine"
        const val CLEARKEY = "clearkey"

        private const val PRODUCT_ID = "productId"
        private const val PRODUCT_TYPE = "productType"
        private const val PROTECTION_SYSTEM = "protectionSystem"
        private const val VIDEO_SESSION = "videoSession"
    }
}
