package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;

import timber.log.Timber;

public class ImageRequestBuilder {

    public static final String TAG = "ImageRequestBuilder";

    public static final String FILE_URL_PREFIX = "file://";

    /**
     * Only logs. Returning false from both methods lets Glide continue its normal handling of the
     * target.
     */
    public static final RequestListener<Drawable> DEBUG_REQUEST_LISTENER = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {

            Timber.w("[Debug callback] onLoadFailed model[%s]", model);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource,
                                       Object model,
                                       Target<Drawable> target,
                                       DataSource dataSource,
                                       boolean isFirstResource) {
            Timber.v("[Debug callback] onResourceReady: model[%s], datasource[%s]", model, dataSource);
            return false;
        }
    };

    /**
     * Yields Glide's default headers; also kept when a constructor receives a null supplier.
     */
    public static final Supplier<Headers> DEFAULT_HEADERS_PROVIDER = () -> Headers.DEFAULT;

    /**
     * Read on every remote load, so a supplier can hand out fresh headers for each request.
     */
    public Supplier<Headers> headersProvider = DEFAULT_HEADERS_PROVIDER;

    public String imageUrl;

    public String debugImageUrl = null;

    /**
     * Serves two roles: the error fallback for remote loads, and the main source whenever imageUrl
     * is null.
     */
    public String remotePlaceholderUrl = null;

    /**
     * Loaded as a preview next to the main remote image. It is ignored when it equals the main
     * URL.
     */
    public String thumbnailUrl = null;

    /**
     * Shown while loading. When no URL is usable, it is loaded alone as the final image.
     */
    public Drawable placeholder = null;

    public RequestOptions requestOptions;

    /**
     * Besides setting the transition, a non-null value is required before
     * fixRequestOptionsIfNeeded changes anything.
     */
    public DrawableTransitionOptions drawableTransitionOptions;

    public ImageLoaderBridge.ImageLoadingCallback callback = null;

    public ImageRequestBuilder(final String imageUrl,
                               final Supplier<Headers> headersProvider,
                               final DrawableTransitionOptions drawableTransitionOptions) {
        this(imageUrl, headersProvider, null, drawableTransitionOptions);
    }

    public ImageRequestBuilder(final String imageUrl,
                               final Supplier<Headers> headersProvider,
                               final RequestOptions requestOptions) {
        this(imageUrl, headersProvider, requestOptions, null);
    }

    /**
     * The shorter constructors pass null for whichever options they omit.
     */
    public ImageRequestBuilder(final String imageUrl,
                               final Supplier<Headers> headersProvider,
                               final RequestOptions requestOptions,
                               final DrawableTransitionOptions drawableTransitionOptions) {
        this.imageUrl = ImageLoaderBridge.fixUrl(imageUrl);
        this.requestOptions = requestOptions;
        this.drawableTransitionOptions = drawableTransitionOptions;

        if (headersProvider != null) {
            this.headersProvider = headersProvider;
        }
    }

    private static boolean isLocalSource(String imageKey) {
        return imageKey.startsWith(FILE_URL_PREFIX);
    }

    public Headers getHeaders() {
        return headersProvider.get();
    }

    /**
     * Returns the given options unchanged unless transition options and a scale type are both
     * present. Past that gate the result is non-null, and a transformation is added only when a
     * thumbnail distinct from the source is set. loadRemote applies the returned options to both
     * the main and the thumbnail request, so both get the same transform.
     */
    @NonNull
    public final RequestOptions fixRequestOptionsIfNeeded(RequestOptions requestOptions,
                                                          String sourceUrlOrPath,
                                                          ImageView.ScaleType scaleType) {

        if (drawableTransitionOptions == null || scaleType == null) {
            return requestOptions;
        }

        boolean difference = thumbnailUrl != null && !thumbnailUrl.equals(sourceUrlOrPath);

        // Because this happens after the gate, a null input with no distinct thumbnail comes back
        // as a fresh empty RequestOptions.
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
        }

        // no thumbnail, or image and thumbnail have the same source
        if (!difference) {
            return requestOptions;
        }

        // only when no transformation has been set yet
        if (!requestOptions.isTransformationSet() && requestOptions.isTransformationAllowed()) {
            switch (scaleType) {
                case CENTER_CROP:
                    requestOptions = requestOptions.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    requestOptions = requestOptions.clone().optionalCenterInside();
                    break;
                case FIT_START:
                case FIT_END:
                case FIT_CENTER:
                    requestOptions = requestOptions.clone().optionalFitCenter();
                    break;
                case FIT_XY:
                    requestOptions = requestOptions.clone().optionalCenterInside();
                    break;
                case MATRIX:
                case CENTER:
                default:
                    break;
            }
        }

        return requestOptions;
    }

    /**
     * Falls back to remotePlaceholderUrl only when imageUrl is null. An empty imageUrl is returned
     * as is and later treated as missing by loadInto.
     */
    public String getImageUrl() {

        String imageKey = imageUrl; // default key is image url

        if (imageUrl == null) {
            Timber.i("imageUrl == null, no source provided. applying remote placeholder");
            imageKey = remotePlaceholderUrl;
        }

        return imageKey;
    }

    /**
     * onLoad runs right after the request is started, not when the image arrives, because Glide
     * loads asynchronously.
     */
    public void loadInto(final ImageView imageView, Runnable onLoad) {
        loadInto(imageView);
        onLoad.run();
    }

    public void loadInto(final ImageView imageView) {
        // A null view is logged as a NullPointerException rather than thrown, and nothing is
        // loaded.
        if (imageView == null) {
            String errorMessage = String.format(
                "%s: loadInto: ImageView == null | imageUrl[%s], remotePlaceholderUrl[%s], placeholder[%s]", TAG,
                imageUrl, remotePlaceholderUrl, placeholder);

            Timber.e(new NullPointerException(errorMessage));
            return;
        }

        String imageKey = getImageUrl();

        // With no usable key, the callback gets onError at once and only the local placeholder, if
        // any, is loaded.
        if (TextUtils.isEmpty(imageKey)) {
            if (callback != null) {
                callback.onError();
            }
            if (placeholder != null) {
                Glide.with(imageView.getContext()).load(placeholder).into(imageView);
            }
            return;
        }

        // Local files skip fixRequestOptionsIfNeeded and use requestOptions exactly as given.
        if (isLocalSource(imageKey)) {
            loadLocal(imageView.getContext(), imageKey).into(imageView);
        } else {
            RequestOptions fixedOptions = fixRequestOptionsIfNeeded(requestOptions, imageKey, imageView.getScaleType());
            loadRemote(imageView.getContext(), imageKey, fixedOptions).into(imageView);
        }

    }

    @NotNull
    public final RequestBuilder<Drawable> loadLocal(final Context context,
                                                    final String localPathURL) {
        final File file = new File(localPathURL.replace(FILE_URL_PREFIX, ""));

        RequestListener<Drawable> requestListener = getListenerFromCallback(callback);

        // The default options cache all variants on disk; options applied afterwards are merged on
        // top of them.
        RequestBuilder<Drawable> localRequestBuilder = Glide.with(context)
                    .setDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .load(file)
                    .listener(requestListener);

        if (requestOptions != null) {
            localRequestBuilder = localRequestBuilder.apply(requestOptions);
        }

        if (drawableTransitionOptions != null) {
            localRequestBuilder = localRequestBuilder.transition(drawableTransitionOptions);
        }

        // local placeholder shown while loading, if available
        if (placeholder != null) {
            localRequestBuilder = localRequestBuilder.placeholder(placeholder);
        }

        return localRequestBuilder;
    }

    @NotNull
    public final RequestBuilder<Drawable> loadRemote(final Context context,
                                                     final String imageUrl,
                                                     final RequestOptions fixedRequestOptions) {

        // Headers are fetched once and shared by the main, thumbnail and fallback requests.
        Headers headers = headersProvider.get();

        GlideUrl url = new GlideUrl(imageUrl, headers);

        RequestListener<Drawable> requestListener = getListenerFromCallback(callback);

        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context)
                                                               .setDefaultRequestOptions(
                                                                   RequestOptions.diskCacheStrategyOf(
                                                                       DiskCacheStrategy.ALL))
                                                               .load(url)
                                                               .error(R.drawable.no_image_movie_placeholder)
                                                               .listener(requestListener);

        if (fixedRequestOptions != null) {
            drawableRequestBuilder = drawableRequestBuilder.apply(fixedRequestOptions);
        }

        if (drawableTransitionOptions != null) {
            drawableRequestBuilder = drawableRequestBuilder.transition(drawableTransitionOptions);
        }

        // if source image and thumbnail has the same url don't set it, even if set
        if (thumbnailUrl != null && !thumbnailUrl.equals(imageUrl)) {
            final GlideUrl thumbUrl = new GlideUrl(thumbnailUrl, headers);
            RequestBuilder<Drawable> thumbRequestBuilder = Glide.with(context)
                                                                .load(thumbUrl)
                                                                .dontAnimate()
                                                                .listener(DEBUG_REQUEST_LISTENER);

            // The thumbnail gets the same options as the main image, so the preview is transformed
            // the same way.
            if (fixedRequestOptions != null) {
                thumbRequestBuilder = thumbRequestBuilder.apply(fixedRequestOptions);
            }
            drawableRequestBuilder = drawableRequestBuilder.thumbnail(thumbRequestBuilder);
        }

        // if source image and remote placeholder has the same url don't set it, even if set
        if (remotePlaceholderUrl != null && !remotePlaceholderUrl.equals(imageUrl)) {
            GlideUrl remoteUrl = new GlideUrl(remotePlaceholderUrl, headers);

            RequestBuilder<Drawable> remoteBuilder = Glide.with(context)
                                                          .load(remoteUrl)
                                                          .listener(DEBUG_REQUEST_LISTENER);
            // The fallback request starts only after the main load fails. It reports to the
            // logging listener, not to the callback, which has already received onError from the
            // main failure.
            drawableRequestBuilder = drawableRequestBuilder.error(remoteBuilder);
        }

        // local placeholder shown while loading, if available
        if (placeholder != null) {
            drawableRequestBuilder = drawableRequestBuilder.placeholder(placeholder);
        }

        return drawableRequestBuilder;
    }

    /**
     * A null callback gets the logging-only listener.
     */
    public final RequestListener<Drawable> getListenerFromCallback(final ImageLoaderBridge.ImageLoadingCallback callback) {
        if (callback == null) {
            return DEBUG_REQUEST_LISTENER;
        }
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {

                callback.onError();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource,
                                           Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {

                // images above 4096 x 4096 pixels are rejected
                long maxSize = 4096 * 4096;
                long imageSize = resource.getIntrinsicWidth() * resource.getIntrinsicHeight();

                if (imageSize > maxSize) {
                    CrashlyticsUtils.log(Log.INFO, TAG, "dataSource=" + dataSource.name());
                    CrashlyticsUtils.log(Log.INFO, TAG, "image size="
                        + resource.getIntrinsicWidth() + " x " + resource.getIntrinsicHeight());
                    CrashlyticsUtils.log(Log.INFO, TAG, "image model=" + (model instanceof GlideUrl ? ((GlideUrl) model)
                        .toStringUrl() : model.getClass().getSimpleName()));

                    Timber.e(new RuntimeException("image is too large"));

                    callback.onError();
                    // Returning true tells Glide the result is handled, so the oversized drawable
                    // is never set on the target and the callback sees onError instead.
                    return true;
                }

                callback.onSuccess();
                // false lets Glide deliver the drawable to the view as usual.
                return false;
            }
        };
    }

    /**
     * Sets the debug image url.
     *
     * @param url debug image url
     * @return builder
     */
    public ImageRequestBuilder debugImageUrl(final String url) {
        debugImageUrl = ImageLoaderBridge.fixUrl(url);
        return this;
    }

    /**
     * URLs set here are normalized like the main URL, so the equality checks against imageUrl in
     * loadRemote compare normalized forms.
     */
    public ImageRequestBuilder remotePlaceholderUrl(final String remotePlaceholderUrl) {
        this.remotePlaceholderUrl = ImageLoaderBridge.fixUrl(remotePlaceholderUrl);
        return this;
    }

    public ImageRequestBuilder thumbnail(final String thumbnailUrl) {
        this.thumbnailUrl = ImageLoaderBridge.fixUrl(thumbnailUrl);
        return this;
    }

    public ImageRequestBuilder placeholder(final Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * Passing null returns to the logging-only listener, and loadInto then reports nothing for
     * empty keys.
     */
    public ImageRequestBuilder setCallback(@Nullable final ImageLoaderBridge.ImageLoadingCallback callback) {
        this.callback = callback;
        return this;
    }

    public String getRemotePlaceholderUrl() {
        return remotePlaceholderUrl;
    }
}
