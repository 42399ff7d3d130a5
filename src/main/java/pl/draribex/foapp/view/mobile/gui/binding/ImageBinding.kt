/*
 * Loads images into ImageViews with Glide for the data-binding src attributes. Every URL request
 * goes through getGlideUrl, which adds an Authorization header from the injected use case when
 * that use case gives a value. loadImage then either sets a fallback drawable directly or starts a
 * Glide request with a placeholder and a nested error request. The setSrc adapters only pick an
 * overload by the bound value's type and pass it to loadImage, except the resource-id variant,
 * which loads the drawable itself.
 */
package pl.draribex.foapp.view.mobile.gui.binding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.apputils.ui.getActivity
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.views.getDefaultCircularProgressDrawable
import timber.log.Timber

@Suppress("DEPRECATION")
object ImageBinding : KoinComponent {
    const val PLACEHOLDER_MOVIE = "https://images.example/static/images/no-image-movie.png"
    const val PLACEHOLDER_TV = "https://images.example/static/images/no-image-tv.png"

    /**
     * The main request and its error request share this 300 ms cross-fade.
     */
    val TRANSITION_OPTIONS_DEFAULT =
        DrawableTransitionOptions().crossFade(300)

    /**
     * Koin resolves this lazily on first access, so Koin must be started before the first URL is
     * built.
     */
    val getAuthorizationHeaderValue: GetAuthorizationHeaderValueUseCase by inject()

    /**
     * Returns null for a null or blank url. Otherwise the header is added only when the use case
     * returns non-null, so requests without a value go out with no Authorization header.
     */
    fun getGlideUrl(url: String?): GlideUrl? {
        if (url.isNullOrBlank()) {
            return null
        }
        val headersBuilder = LazyHeaders.Builder()
        getAuthorizationHeaderValue()?.let { value ->
            headersBuilder.addHeader("Authorization", value)
        }
        return GlideUrl(url, headersBuilder.build())
    }

    fun loadImage(
        view: ImageView,
        uri: Uri?,
        fallbackDrawable: Drawable? = null,
        placeholderDrawable: Drawable? = null,
    ) = loadImage(view, uri?.toString(), fallbackDrawable, placeholderDrawable)

    fun loadImage(
        view: ImageView,
        url: String?,
        fallbackDrawable: Drawable? = null,
        placeholderDrawable: Drawable? = null,
    ) {
        Timber.d("loadImage url=$url")
        // A blank url with a fallback shows the fallback at once. A blank url without a fallback
        // still reaches Glide, with a null model from getGlideUrl.
        if (url.isNullOrBlank() && fallbackDrawable != null) {
            view.setImageDrawable(fallbackDrawable)
        } else {
            val placeholder = placeholderDrawable ?: getDefaultCircularProgressDrawable(view.context)

            // The error chain first tries the fallback drawable, or the movie placeholder URL when
            // there is none, and then the bundled no-image resource if that also fails.
            val errorRequestBuilder =
                Glide.with(view)
                    .load(fallbackDrawable ?: getGlideUrl(PLACEHOLDER_MOVIE))
                    .transition(TRANSITION_OPTIONS_DEFAULT)
                    .error(R.drawable.no_image_movie_placeholder)

            val activity = view.getActivity()
            // A request starts only while the hosting activity is alive. Otherwise nothing is
            // loaded and the view keeps its current image.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                Glide.with(activity)
                    .load(getGlideUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(TRANSITION_OPTIONS_DEFAULT)
                    .placeholder(placeholder)
                    .error(errorRequestBuilder)
                    .centerInside()
                    .into(view)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setSrc(view: ImageView, url: String?) {
        loadImage(view, url)
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setSrc(view: ImageView, uri: Uri?) {
        loadImage(view, uri)
    }

    @JvmStatic
    @BindingAdapter("src", "errorDrawable")
    fun setSrc(view: ImageView, url: String?, errorDrawable: Drawable?) {
        loadImage(view, url, errorDrawable)
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setSrc(view: ImageView, drawableId: Int?) {
        // A null resource id does nothing, and the previous image stays in the view.
        drawableId?.let {
            Timber.d("setSrcRes $it")
            Glide.with(view).asDrawable().load(it).fitCenter().into(view)
        }
    }
}
