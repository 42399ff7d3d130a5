/*
 * Chooses image URLs for content models and wraps them in ImageRequestBuilder requests that carry
 * HTTP headers and Glide options. The models expose maps from aspect-ratio keys (the ImageType
 * ratio strings) to lists of Cover entries. pickImageUrl reads the first Cover for a requested
 * ratio and size, and when that is missing it walks an ordered list of (ImageType, ImageSize)
 * pairs. The pick methods combine this lookup with per-use request options, an optional thumbnail
 * URL and a placeholder URL chosen from the source's type string. Headers come from
 * provideGlideHeaders, which reads credentials from the injected restClient, so injection must
 * finish before headers are built.
 */
package pl.prilatro.obvolor.portal.utils

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.util.Objects
import kotlin.ReplaceWith
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import org.androidannotations.annotations.RootContext
import pl.prilatro.obvolor.portal.models.ArtworkSource
import pl.prilatro.obvolor.portal.models.BannerSource
import pl.prilatro.obvolor.portal.models.Cover
import pl.prilatro.obvolor.portal.models.CoverImage
import pl.prilatro.obvolor.portal.models.Image
import pl.prilatro.obvolor.portal.models.ImageSet
import pl.prilatro.obvolor.portal.models.ImagesSource
import pl.prilatro.obvolor.portal.models.LogosSource
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import timber.log.Timber

/**
 * Singleton scope makes AndroidAnnotations share one instance, with context and restClient
 * injected into that single object.
 */
@EBean(scope = EBean.Scope.Singleton)
class ImageLoaderBridge {
    /**
     * Root context injected by AndroidAnnotations; it stays null until injection has run.
     */
    @JvmField
    @RootContext
    final var context: Context? = null

    /**
     * Selects which ImageSet of a CoverImage pickCoverImage reads: images, covers or banners.
     */
    enum class CoverType {
        IMAGES, COVERS, BANNERS
    }

    /**
     * Source of the Authorization value in provideGlideHeaders. It is read with !!, so building
     * headers before injection throws NullPointerException.
     */
    @JvmField
    @Bean
    final var restClient: IxdaDorClient? = null

    /**
     * The ratio is the map key used by pickImageUrl; for example, HORIZONTAL looks up
     * images["16x9"].
     */
    enum class ImageType(var ratio: String) {
        HORIZONTAL("16x9"), SQUARE("1x1"), VERTICAL("3x4");
    }

    /**
     * Chooses between a Cover's mainUrl and miniUrl, so size lookups share one switch.
     */
    enum class ImageSize {
        MAIN,
        MINI;

        fun getUrl(cover: Cover): String? {
            return when (this) {
                MAIN -> cover.mainUrl
                MINI -> cover.miniUrl
            }
        }
    }

    /**
     * Success and error hooks; SimpleImageLoadingCallback extends it without adding members.
     */
    interface ImageLoadingCallback {
        fun onSuccess()

        fun onError()
    }

    interface SimpleImageLoadingCallback : ImageLoadingCallback

    /**
     * Headers are handed over as a lambda, so this method does not call provideGlideHeaders
     * itself. Avatars get the avatar request options and no transition.
     */
    fun fromAvatarUrl(url: String?): ImageRequestBuilder {
        return ImageRequestBuilder(
            url, {
                provideGlideHeaders()
            }, REQUEST_OPTIONS_AVATAR, null
        )
    }

    /**
     * Builds exactly the same arguments as fromUrl: default cross-fade transition and no request
     * options.
     */
    fun fromRentProductUrl(url: String?): ImageRequestBuilder {
        return ImageRequestBuilder(
            url, {
                provideGlideHeaders()
            }, null, TRANSITION_OPTIONS_DEFAULT
        )
    }

    fun fromUrl(url: String?): ImageRequestBuilder {
        return ImageRequestBuilder(url, {
            provideGlideHeaders()
        }, null, TRANSITION_OPTIONS_DEFAULT)
    }

    /**
     * Returns a bare URL rather than a builder, preferring vertical main. If the "3x4" entry is
     * missing, it tries 3x4 mini, then square main and mini, then horizontal mini and main.
     */
    fun getRentProductImageUrl(source: ImagesSource): String? {
        return if (source.images != null) pickImageUrl(
            source.images,
            ImageType.VERTICAL,
            ImageSize.MAIN,
            FALLBACK_ORDER_VERTICAL
        ) else null
    }

    /**
     * JvmOverloads gives Java callers a one-argument overload that uses HORIZONTAL. Artworks are
     * searched first; the images map is consulted only when no artwork URL was found and the
     * source is also an ImagesSource.
     */
    @JvmOverloads
    fun pickArtwork(
        source: ArtworkSource,
        imageType: ImageType = ImageType.HORIZONTAL
    ): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        var url = pickImageUrl(source.artworks, imageType, ImageSize.MAIN, FALLBACK_ORDER_DEFAULT)
        if (url == null && source is ImagesSource) {
            url = pickImageUrl(source.images, imageType, ImageSize.MAIN, FALLBACK_ORDER_DEFAULT)
        }
        // The placeholder depends on source.type, so series, TV and other assets get different
        // fallback pictures.
        return fromUrl(url).remotePlaceholderUrl(getPlaceholderUrl(source.type))
    }

    /**
     * A null source or a null banner map reaches the map overload as null and produces a builder
     * with no main or thumbnail URL.
     */
    fun pickBanner(source: BannerSource?): ImageRequestBuilder {
        return pickBanner(source?.banner)
    }

    /**
     * Channel logos use square mini first and logo options with no transition, matching pickLogo.
     */
    fun pickChannelLogo(source: ImagesSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        val url = pickImageUrl(
            source.images,
            ImageType.SQUARE,
            ImageSize.MINI,
            FALLBACK_ORDER_DEFAULT_MINI
        )
        return ImageRequestBuilder(url, {
            provideGlideHeaders()
        }, REQUEST_OPTIONS_LOGO, null)
    }

    /**
     * Walks coverType to an ImageSet, then imageType to an aspect list, then takes the first
     * entry's mini or main URL. A null at any step returns null, and a null coverType or imageType
     * falls through the else branches to null. For example, COVERS with VERTICAL and MINI returns
     * image.covers.aspect3x4[0].miniUrl.
     */
    fun pickCoverImage(
        image: CoverImage?,
        imageType: ImageType?,
        size: ImageSize,
        coverType: CoverType?
    ): String? {
        if (image == null) {
            return null
        }
        var images: ImageSet? = null
        when (coverType) {
            CoverType.IMAGES -> images = image.images
            CoverType.COVERS -> images = image.covers
            CoverType.BANNERS -> images = image.banners
            else -> {}
        }
        if (images == null) {
            return null
        }
        var covers: List<Image?>? = null
        when (imageType) {
            ImageType.HORIZONTAL -> covers = images.aspect16x9
            ImageType.SQUARE -> covers = images.aspect1x1
            ImageType.VERTICAL -> covers = images.aspect3x4
            else -> {}
        }
        if (covers == null || covers.isEmpty()) {
            return null
        }
        var url: String? = null
        // Only the first entry is considered; if it is null, the result is null even when later
        // entries exist.
        if (covers[0] != null) {
            url = if (size == ImageSize.MINI) {
                covers[0]!!.miniUrl
            } else {
                covers[0]!!.mainUrl
            }
        }
        return url
    }

    /**
     * Unlike pickArtwork, the cover pickers set no remote placeholder and use no fallback order.
     */
    fun pickHorizontalCoverMain(cover: CoverImage, coverType: CoverType?): ImageRequestBuilder {
        Objects.requireNonNull(cover, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(
            pickCoverImage(
                cover,
                ImageType.HORIZONTAL,
                ImageSize.MAIN,
                coverType
            )
        )
    }

    fun pickHorizontalCoverMini(cover: CoverImage, coverType: CoverType?): ImageRequestBuilder {
        Objects.requireNonNull(cover, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(
            pickCoverImage(
                cover,
                ImageType.HORIZONTAL,
                ImageSize.MINI,
                coverType
            )
        )
    }

    /**
     * The main URL uses the default fallback order, while the thumbnail has none, so the thumbnail
     * is null when no "16x9" entry exists. RGB_565 decoding stores two bytes per pixel instead of
     * four.
     */
    fun pickHorizontalImage(source: ImagesSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        val mainUrl =
            pickImageUrl(source.images, ImageType.HORIZONTAL, ImageSize.MAIN, FALLBACK_ORDER_DEFAULT)
        val thumbnailUrl = pickImageUrl(source.images, ImageType.HORIZONTAL, ImageSize.MINI)
        return ImageRequestBuilder(
            mainUrl,
            {
                provideGlideHeaders()
            },
            REQUEST_OPTIONS_HORIZONTAL_IMAGE,
            TRANSITION_OPTIONS_DEFAULT
        )
            .thumbnail(thumbnailUrl)
            .remotePlaceholderUrl(getPlaceholderUrl(source.type))
    }

    /**
     * Horizontal mini is requested first, then the mini-first fallback order is used.
     */
    fun pickHorizontalImageMini(source: ImagesSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(
            pickImageUrl(
                source.images,
                ImageType.HORIZONTAL,
                ImageSize.MINI,
                FALLBACK_ORDER_DEFAULT_MINI
            )
        )
            .remotePlaceholderUrl(getPlaceholderUrl(source.type))
    }

    /**
     * Plain lookup with no logging and no fallback. A missing key or an empty list returns null,
     * and an existing first Cover can still yield null if the chosen URL field is null.
     */
    fun pickImageUrl(images: Map<String, List<Cover>>?, type: ImageType, size: ImageSize): String? {
        if (images == null) {
            return null
        }
        val list = images[type.ratio]
        return if (list != null && !list.isEmpty()) {
            size.getUrl(list[0])
        } else null
    }

    /**
     * Tries the logo's images first. TextUtils.isEmpty treats both null and an empty string as
     * missing, and only then, for a Product with a live entry, tries the live images with the same
     * order.
     */
    fun pickLogo(source: LogosSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        val logo = source.logo
        var url: String? =
            if (logo != null) pickImageUrl(
                logo.images,
                ImageType.SQUARE,
                ImageSize.MINI,
                FALLBACK_ORDER_DEFAULT_MINI
            ) else null
        if (TextUtils.isEmpty(url) && source is Product) {
            val live = source.live
            if (live != null) {
                url = pickImageUrl(
                    live.images,
                    ImageType.SQUARE,
                    ImageSize.MINI,
                    FALLBACK_ORDER_DEFAULT_MINI
                )
            }
        }
        return ImageRequestBuilder(url, {
            provideGlideHeaders()
        }, REQUEST_OPTIONS_LOGO, null)
    }

    /**
     * Square main is requested, but the fallback order starts with square mini. If the "1x1" entry
     * exists but has no main URL, its mini URL is used instead. The thumbnail is square mini
     * without fallback.
     */
    fun pickSquareLike(source: ImagesSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        val mainUrl =
            pickImageUrl(source.images, ImageType.SQUARE, ImageSize.MAIN, FALLBACK_ORDER_DEFAULT_MINI)
        val thumbnailUrl = pickImageUrl(source.images, ImageType.SQUARE, ImageSize.MINI)
        return fromUrl(mainUrl)
            .thumbnail(thumbnailUrl)
            .remotePlaceholderUrl(getPlaceholderUrl(source.type))
    }

    fun pickSquareLikeMini(source: ImagesSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(
            pickImageUrl(
                source.images,
                ImageType.SQUARE,
                ImageSize.MINI,
                FALLBACK_ORDER_DEFAULT_MINI
            )
        )
            .remotePlaceholderUrl(getPlaceholderUrl(source.type))
    }

    /**
     * Vertical cover main; the result is passed straight to fromUrl, so a null URL still yields a
     * builder.
     */
    fun pickVerticalCoverMain(cover: CoverImage, coverType: CoverType?): ImageRequestBuilder {
        Objects.requireNonNull(cover, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(pickCoverImage(cover, ImageType.VERTICAL, ImageSize.MAIN, coverType))
    }

    fun pickVerticalCoverMini(cover: CoverImage, coverType: CoverType?): ImageRequestBuilder {
        Objects.requireNonNull(cover, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(
            pickCoverImage(
                cover,
                ImageType.VERTICAL,
                ImageSize.MINI,
                coverType
            )
        )
    }

    /**
     * Uses the vertical fallback order, whose first step is vertical mini, the same pair just
     * requested.
     */
    fun pickVerticalImageMini(source: ImagesSource): ImageRequestBuilder {
        Objects.requireNonNull(source, REQUIRE_NON_NULL_ARG_MSG)
        return fromUrl(
            pickImageUrl(
                source.images,
                ImageType.VERTICAL,
                ImageSize.MINI,
                FALLBACK_ORDER_VERTICAL
            )
        )
            .remotePlaceholderUrl(getPlaceholderUrl(source.type))
    }

    /**
     * User-Agent is always added, and Authorization only when credentials are non-empty, because
     * null is turned into an empty string first. A new Headers object is built on every call, so
     * changed credentials apply to the next request built.
     */
    fun provideGlideHeaders(): Headers {
        val builder = LazyHeaders.Builder()
            .addHeader(GLIDE_HEADER_USER_AGENT_KEY, GLIDE_HEADER_USER_AGENT_VALUE)
        val credentials: String = restClient!!.credentials ?: ""
        if (!TextUtils.isEmpty(credentials)) {
            builder.addHeader(GLIDE_HEADER_AUTH_KEY, credentials)
        }
        return builder.build()
    }

    /**
     * Passing null to remotePlaceholderUrl leaves banners without the type-based placeholder that
     * the artwork and image pickers set.
     */
    fun pickBanner(images: Map<String, List<Cover>>?): ImageRequestBuilder {
        var mainUrl: String? = null
        var thumbnailUrl: String? = null
        if (images != null) {
            mainUrl = pickImageUrl(images, ImageType.HORIZONTAL, ImageSize.MAIN, FALLBACK_ORDER_DEFAULT)
            thumbnailUrl = pickImageUrl(images, ImageType.HORIZONTAL, ImageSize.MINI)
        }
        return ImageRequestBuilder(
            mainUrl,
            {
                provideGlideHeaders()
            },
            REQUEST_OPTIONS_HORIZONTAL_IMAGE,
            TRANSITION_OPTIONS_DEFAULT
        )
            .thumbnail(thumbnailUrl)
            .remotePlaceholderUrl(null)
    }

    /**
     * The first non-null URL wins: the requested pair is tried first, then each fallback pair in
     * list order. For example, HORIZONTAL/MAIN with FALLBACK_ORDER_DEFAULT on a map holding only
     * "3x4" misses 16x9, logs, misses 1x1 main, and then returns the 3x4 main URL.
     */
    fun pickImageUrl(
        images: Map<String, List<Cover>>?, type: ImageType, size: ImageSize,
        fallbackOrder: List<Pair<ImageType, ImageSize>>?
    ): String? {
        if (images == null) {
            // A null map returns at once with a warning, before any fallback is tried.
            Timber.w("Map with covers == null")
            return null
        }
        val url = pickImageUrl(images, type, size)
        if (url != null) {
            return url
        }
        Timber.w("Requested image is not available. Args: Type[$type], Size[$size], Fallback[$fallbackOrder]")
        if (fallbackOrder == null) {
            return null
        }
        for (pair in fallbackOrder) {
            val fallbackUrl = pickImageUrl(images, pair.first, pair.second)
            if (fallbackUrl != null) {
                return fallbackUrl
            }
        }
        return null
    }

    /**
     * Kept for older callers; it simply builds a plain fromUrl request and loads it into the view.
     */
    @Deprecated("", ReplaceWith("binding.load(...)"))
    fun load(into: ImageView?, urlPlain: String?) {
        fromUrl(urlPlain).loadInto(into)
    }

    companion object {
        const val TAG = "ImageLoaderBridge"
        const val PLACEHOLDER_TV_URL = "https://media.example/static/images/no-image-tv.png"
        const val PLACEHOLDER_MOVIE_URL = "https://media.example/static/images/no-image-movie.png"
        const val PLACEHOLDER_SERIES_URL = "https://media.example/static/images/no-image-series.png"
        const val REQUIRE_NON_NULL_ARG_MSG = "At least one of arguments can't be null"
        const val GLIDE_HEADER_AUTH_KEY = "Authorization"
        const val GLIDE_HEADER_USER_AGENT_KEY = "User-Agent"
        const val GLIDE_HEADER_USER_AGENT_VALUE = "glide/4.1.2 Android"
        /**
         * Cross-fade lasting 300 milliseconds, shared by every builder that passes the default
         * transition.
         */
        @JvmField
        val TRANSITION_OPTIONS_DEFAULT: DrawableTransitionOptions = DrawableTransitionOptions().crossFade(300)
        /**
         * Horizontal images skip animation and prefer RGB_565 decoding, trading colour depth for
         * memory.
         */
        @JvmField
        val REQUEST_OPTIONS_HORIZONTAL_IMAGE: RequestOptions =
            RequestOptions().dontAnimate().format(DecodeFormat.PREFER_RGB_565)
        /**
         * ALL keeps both the fetched source data and the decoded result in the disk cache. The
         * avatar and logo options are built with the same settings.
         */
        @JvmField
        val REQUEST_OPTIONS_AVATAR: RequestOptions =
            RequestOptions().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
        @JvmField
        val REQUEST_OPTIONS_LOGO: RequestOptions =
            RequestOptions().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
        /**
         * Vertical-first order: vertical mini, then square, then horizontal, ending with
         * horizontal main.
         */
        @JvmField
        val FALLBACK_ORDER_VERTICAL: List<Pair<ImageType, ImageSize>> = listOf(
            Pair(ImageType.VERTICAL, ImageSize.MINI),
            Pair(ImageType.SQUARE, ImageSize.MAIN),
            Pair(ImageType.SQUARE, ImageSize.MINI),
            Pair(ImageType.HORIZONTAL, ImageSize.MINI),
            Pair(ImageType.HORIZONTAL, ImageSize.MAIN)
        )

        /**
         * Main-size first order: square main and vertical main before any mini or horizontal size.
         */
        @JvmField
        val FALLBACK_ORDER_DEFAULT: List<Pair<ImageType, ImageSize>> = listOf(
            Pair(ImageType.SQUARE, ImageSize.MAIN),
            Pair(ImageType.VERTICAL, ImageSize.MAIN),
            Pair(ImageType.SQUARE, ImageSize.MINI),
            Pair(ImageType.HORIZONTAL, ImageSize.MINI),
            Pair(ImageType.HORIZONTAL, ImageSize.MAIN)
        )

        /**
         * Mini-first order: all three mini sizes (square, horizontal, vertical) before any main
         * size.
         */
        @JvmField
        val FALLBACK_ORDER_DEFAULT_MINI: List<Pair<ImageType, ImageSize>> = listOf(
            Pair(ImageType.SQUARE, ImageSize.MINI),
            Pair(ImageType.HORIZONTAL, ImageSize.MINI),
            Pair(ImageType.VERTICAL, ImageSize.MINI),
            Pair(ImageType.SQUARE, ImageSize.MAIN),
            Pair(ImageType.VERTICAL, ImageSize.MAIN),
            Pair(ImageType.HORIZONTAL, ImageSize.MAIN)
        )

        @JvmStatic
        fun fixUrl(maybeMalformedUrl: String?): String? {
            return if (maybeMalformedUrl != null && maybeMalformedUrl.startsWith("//")) {
                "https:$maybeMalformedUrl"
            } else maybeMalformedUrl
        }

        /**
         * Series-like types map to the series placeholder and broadcast types to the TV
         * placeholder. Any other value, including null, maps to the movie placeholder.
         */
        @JvmStatic
        fun getPlaceholderUrl(assetType: String?): String {
            return when (assetType) {
                "EPISODE", "SEASON", "SERIAL", "VOD_SERIAL" -> PLACEHOLDER_SERIES_URL
                "CATCH_UP", "LIVE", "PROGRAMME" -> PLACEHOLDER_TV_URL
                else -> PLACEHOLDER_MOVIE_URL
            }
        }
    }
}
