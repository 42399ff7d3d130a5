/*
 * Sets up the application process: the base context gets its locale before anything else runs, and
 * onCreate then wires shared services. The Lazy fields are resolved from Koin only when first
 * read, which happens after super.onCreate(). One OkHttpClient, together with Moshi and the
 * CookieStore, goes to the AMB container and the i18n singleton. onCreate also sets a static DRM
 * parameter key and logs the start. It registers a receiver that forwards device time and zone
 * changes to the TimeProvider_ singleton, and finally fires the application-open analytics event.
 */
package pl.prilatro.obvolor.portal;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.exoplayer.WidevineStoringDrmCallback;
import com.squareup.moshi.Moshi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.CookieStore;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import org.androidannotations.annotations.EApplication;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.appstructure.KotlinApp;
import pl.draribex.foapp.apputils.datetime.ZonedDateTimeAdapter;
import pl.draribex.foapp.apputils.translations.LibraryResProvider;
import pl.draribex.foapp.domain.interactor.analytics.ApplicationOpenEventUseCase;
import pl.galverex.android.i18n.I18nInitObject;
import pl.galverex.mobile.amb.di.AmbDependencyContainer;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.utils.DeviceZoneDateTimeChangeReceiver;
import pl.prilatro.obvolor.portal.utils.LanguageHelper;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;

import timber.log.Timber;

/**
 * This is @EApplication class - first to be run on apk start.
 */
@EApplication
public class App extends KotlinApp {
    public static final String TAG = "App";

    /**
     * Resolved from Koin under the "IxdaDor_okHTTP" qualifier, and only on the first getValue().
     * The same client instance then goes to both the AMB and the i18n setup.
     */
    public final Lazy<OkHttpClient> okHttpClient = KoinJavaComponent.inject(OkHttpClient.class, () -> "IxdaDor_okHTTP");
    /**
     * Resolved from Koin on its first getValue(), which initAmbModules makes.
     */
    public final Lazy<CookieStore> cookieStore = KoinJavaComponent.inject(CookieStore.class);
    public final Lazy<Moshi> moshi = KoinJavaComponent.inject(Moshi.class);

    /**
     * Read only from applicationOpenEvent; the use case instance is created on the first event.
     */
    public final Lazy<ApplicationOpenEventUseCase> applicationOpenEventUseCase = KoinJavaComponent.inject(ApplicationOpenEventUseCase.class);

    /**
     * Runs the use case on the io scheduler and observes it on the main thread. Completion is
     * ignored and any error only goes to Timber, so a failed event never reaches the caller.
     */
    public final void applicationOpenEvent() {
        applicationOpenEventUseCase.getValue().invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    () -> { },
                    Timber::e
            );
    }

    public void initAmbModules() {
        // Must run after super.onCreate(), since it reads three Lazy fields, each resolved here
        // for the first time except where i18n setup already touched the client.
        AmbDependencyContainer.init(this, okHttpClient.getValue(), BuildConfig.BASE_URL_API, moshi.getValue(), cookieStore.getValue());
    }

    public final void initI18nLibrary() {
        // I18nInitObject is a process-wide singleton, so these setters change the configuration
        // for every later user of the i18n library.
        I18nInitObject i18nInitObject = I18nInitObject.INSTANCE;
        i18nInitObject.setApiUrl(BuildConfig.BASE_URL_API);
        i18nInitObject.setI18nResProvider(LibraryResProvider.INSTANCE);
        // Same client instance that initAmbModules passed on, so both libraries share its
        // connection pool and settings.
        i18nInitObject.setOkHttpClient(okHttpClient.getValue());
        i18nInitObject.setZonedDateTimeAdapter(ZonedDateTimeAdapter.INSTANCE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the locale after the framework builds a new Configuration, which may carry the
        // system language instead of the app's.
        LanguageHelper.updateLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.initAmbModules();
        this.initI18nLibrary();

        // A static field on the callback class, so this value applies to every
        // WidevineStoringDrmCallback used afterwards in the process.
        WidevineStoringDrmCallback.PERSISTENT_PARAM_KEY = "persistent";

        CrashlyticsUtils.log(Log.INFO, TAG, "Start application");

        final TimeProvider_ timeProvider = TimeProvider_.getInstance_(App.this);
        // The method reference binds this TimeProvider_ instance, so each device time or zone
        // broadcast calls notifyDeviceTimeChanged on it.
        registerReceiver(new DeviceZoneDateTimeChangeReceiver(timeProvider::notifyDeviceTimeChanged), DeviceZoneDateTimeChangeReceiver.getIntentFilter());

        applicationOpenEvent();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale is applied to the incoming context before super, so the application's base
        // context already carries the chosen language.
        super.attachBaseContext(LanguageHelper.updateLocale(base));
    }
}
