/*
 * Rx extension functions that turn transport failures into the app's domain exceptions. For
 * Observable, Completable and Single alike, a Retrofit HttpException goes through
 * NetworkExceptionParser, an UnknownHostException becomes an INTERNET_DISCONNECTED AppException,
 * and any other error passes through unchanged. mapResponseToPojo unwraps a Response and feeds
 * failed or empty responses into the same parser.
 */
package pl.draribex.foapp.data.exception

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.exception.AppException
import retrofit2.Response
import java.net.UnknownHostException

fun <T> Observable<T>.mapNetworkExceptions(): Observable<T> {
    // onErrorResumeNext swaps only the error for a new error stream; successful emissions are
    // unaffected.
    return this.onErrorResumeNext { error: Throwable ->
        when (error) {
            is HttpException -> Observable.error(NetworkExceptionParser.getNetworkException(error))
            is UnknownHostException -> Observable.error(AppException(AppException.Type.INTERNET_DISCONNECTED))
            else -> Observable.error(error)
        }
    }
}

fun Completable.mapNetworkExceptions(): Completable {
    return this.onErrorResumeNext { error: Throwable ->
        when (error) {
            is HttpException -> Completable.error(NetworkExceptionParser.getNetworkException(error))
            is UnknownHostException -> Completable.error(AppException(AppException.Type.INTERNET_DISCONNECTED))
            else -> Completable.error(error)
        }
    }
}

fun <T> Single<T>.mapNetworkExceptions(): Single<T> {
    return this.onErrorResumeNext { error: Throwable ->
        when (error) {
            is HttpException -> Single.error(NetworkExceptionParser.getNetworkException(error))
            is UnknownHostException -> Single.error(AppException(AppException.Type.INTERNET_DISCONNECTED))
            else -> Single.error(error)
        }
    }
}

fun <T> Single<Response<T>>.mapResponseToPojo(): Single<T> {
    return flatMap { response ->
        if (!response.isSuccessful || response.body() == null) {
            Single.error(NetworkExceptionParser.getNetworkException(HttpException(response)))
        } else {
            // The !! cannot throw because the null body case is handled above.
            Single.just(response.body()!!)
        }
    }
}
