/*
 * Decorates Retrofit's RxJava 2 adapter factory. get asks a factory bound to the io scheduler for
 * an adapter and, when there is one, wraps it. The wrapper keeps the inner adapter's response type
 * and request execution. It only replaces the error of a Single, Observable, Completable or Maybe
 * result with an ApiException built around the original throwable.
 */
package pl.prilatro.obvolor.portal.network;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pl.prilatro.obvolor.portal.network.ixdador.ApiException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapter whose calls run on the io scheduler and fail with an ApiException: an HTTP
 * error status, a network failure or an unreadable body all reach subscribers as one, sorted by
 * ApiException's Type.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Adapters from this factory subscribe each call on the io scheduler, so callers leave the
     * calling thread without their own subscribeOn.
     */
    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // A null adapter means the return type is not one the RxJava factory handles; passing null
        // on lets Retrofit try its next registered factory.
        return adapter == null ? null : new RxCallAdapterWrapper<>(adapter);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        RxCallAdapterWrapper(CallAdapter<R, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @NonNull
        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @NonNull
        @Override
        public Object adapt(@NonNull Call<R> call) {
            // The inner adapter builds the stream that performs the call; the checks below only
            // change how its failure is reported.
            Object result = wrapped.adapt(call);
            if (result instanceof Single) {
                return handle((Single<?>) result);
            }
            if (result instanceof Observable) {
                return handle((Observable<?>) result);
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext((Throwable t) -> Completable.error(new ApiException(t)));
            }
            if (result instanceof Maybe) {
                return handle((Maybe<?>) result);
            }
            // Any other type, such as Flowable, comes back as built, so its errors keep their
            // original class.
            return result;
        }

        private static <T> Single<T> handle(Single<T> single) {
            return single.onErrorResumeNext((Throwable t) -> Single.error(new ApiException(t)));
        }

        private static <T> Observable<T> handle(Observable<T> observable) {
            return observable.onErrorResumeNext((Throwable t) -> Observable.error(new ApiException(t)));
        }

        private static <T> Maybe<T> handle(Maybe<T> maybe) {
            return maybe.onErrorResumeNext((Throwable t) -> Maybe.error(new ApiException(t)));
        }
    }
}
