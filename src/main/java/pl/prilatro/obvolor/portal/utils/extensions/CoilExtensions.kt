/*
 * Extensions for building Coil image requests: one copies each header from a Glide Headers object
 * onto the builder, and the other installs a listener that, when the request fails, enqueues a new
 * request for a fallback url into the same target with the original headers.
 */
package pl.prilatro.obvolor.portal.utils.extensions

import androidx.annotation.MainThread
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.bumptech.glide.load.model.Headers

fun ImageRequest.Builder.copyHeaders(headers: Headers) {
    for ((key, value) in headers.headers) {
        addHeader(key, value)
    }
}

fun ImageRequest.Builder.loadOnError(
    url: String,
) {
    listener(object : ImageRequest.Listener {
        @MainThread
        override fun onStart(request: ImageRequest) {
        }

        @MainThread
        override fun onCancel(request: ImageRequest) {
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            // The fallback request is built without a listener, so if it also fails, nothing is
            // retried.
            val newRequest =
                ImageRequest.Builder(request.context).data(url)
                    // Set the target to the same ImageView.
                    .target(request.target)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .headers(request.headers)
                    .build()
            Coil.imageLoader(request.context).enqueue(newRequest)
        }

        @MainThread
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        }
    })
}
