/*
 * Tracks the signed-in subscriber and runs login and logout against the client. A login builds a
 * request from device data, clears any previous session, and handles the result on the main thread
 * in onSignedIn or onSignInFailed. setLoginResponse is where the current subscriber changes: it
 * persists roles, name and cache, and decides which events to send. The loading flag keeps a
 * second login or logout from starting while one is running, and isLoggedIn reads loginResponse.
 * Listeners get Changed events on the bus, while login and logout transitions go to both the
 * LiveData and the bus.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.SubscriberDetailConverter;
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo;
import pl.draribex.foapp.domain.model.SocialLoginType;
import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.prilatro.obvolor.portal.models.LoginRequest;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

import timber.log.Timber;

@SuppressWarnings("checkstyle:MagicNumber")
@EBean(scope = EBean.Scope.Singleton)
public class LoginManager {

    /**
     * postValue delivers on the main thread and keeps only the latest value, so a quick login
     * followed by a logout may reach LiveData observers as the logout alone.
     */
    public final MutableLiveData<LoginStatusChanged> loginStatusMutableLiveData = new MutableLiveData<>();
    /**
     * A read-only view of the same object, for observers outside this class.
     */
    public final LiveData<LoginStatusChanged> loginStatusLiveData = loginStatusMutableLiveData;

    public static final String OS = "Android";

    @Bean
    public EventBus bus;
    @Bean
    public IxdaDorClient client;

    @Bean
    public OfflineCache offlineCache;

    @Pref
    public PreferencesManager_ preferences;

    @Bean
    public PaidManager paidManager;

    @Bean
    public AndroidUtils androidUtils;

    @Bean
    public ProfileManager profileManager;

    @Bean
    public TimeProvider timeProvider;

    @RootContext
    public Context context;
    /**
     * isLoggedIn reads this field rather than loggedIn.
     */
    @Nullable
    public SubscriberDetail loginResponse;
    public boolean loggedIn;
    /**
     * Set to true before each login or logout request and set back to false in every completion
     * callback.
     */
    public boolean loading;
    /**
     * Holds an error code string from the API, or ERROR_UNSPECIFIED's value, not display text.
     */
    public String error;
    public String errorId;

    public void clear() {
        clearErrorsNoUpdate();
        notifyChanged();
    }

    public final void clearErrorsNoUpdate() {
        this.error = null;
        this.errorId = null;
    }

    /**
     * Clears the in-memory session, the stored credentials and the WebView cookies, then refreshes
     * the paid state, without sending any event; callers that need listeners informed must notify
     * themselves.
     */
    public void forceLogoutDontNotify() {
        loggedIn = false;
        loginResponse = null;
        profileManager.setSubscriberDetail(null);

        removeCredentials();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        paidManager.update();
    }

    /**
     * Restores the cached subscriber without notifying. When nothing is cached, setLoginResponse
     * goes through forceLogoutDontNotify and wipes any stored credentials.
     */
    @AfterInject
    public void setup() {
        setLoginResponse(offlineCache.getSubscriber(), false);
        paidManager.update();
    }

    /**
     * Returns an empty string, not null, when no one is logged in.
     */
    public String getTenant() {
        return loginResponse != null
                ? loginResponse.getTenant()
                : "";
    }

    public Integer getUserId() {
        return loginResponse == null
                ? null
                : loginResponse.getId();
    }

    /**
     * The password comes first and the username second.
     */
    public void login(String password, String username) {
        Timber.d("login: %s", username);

        LoginRequest request = getLoginRequestBuilder()
                .login(username)
                .password(password)
                .build();

        login(request);
    }

    /**
     * Success and failure both end in onLogout, so the local session is cleared even when the
     * logout request fails.
     */
    public void logout() {
        Timber.d("logout");

        if (loading) {
            Timber.w("Already processing");
            return;
        }

        loading = true;
        client.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onLogout(null), this::onLogout);
    }

    /**
     * Pre-filled with the device, OS and app fields and with rememberMe true; callers add the
     * credentials and then build.
     */
    public final LoginRequest.Builder getLoginRequestBuilder() {
        return new LoginRequest.Builder()
                .agent(formatModel(Build.MODEL, getMaker()))
                .os(OS)
                .uid(androidUtils.getDeviceId(context))
                .maker(getMaker())
                .agentVersion(getAgentVersion())
                .osVersion(Build.VERSION.RELEASE)
                .appVersion(Strings.getAppVersion())
                .rememberMe(true);
    }

    /**
     * Removes the maker in three casings anywhere in the model, then trims. Example: model
     * "SAMSUNG SM-G991B" with maker "Samsung" matches only the upper-case replace and gives
     * "SM-G991B". Other casings, such as "sAmsung", are left in place.
     */
    public String formatModel(String model, String maker) {
        return model
                .replace(maker, "")
                .replace(maker.toLowerCase(), "")
                .replace(maker.toUpperCase(), "")
                .trim();
    }

    public String getAgent() {
        return formatModel(Build.MODEL, getMaker());
    }

    public String getMaker() {
        return Strings.toFirstLetterUpperCase(Build.MANUFACTURER);
    }

    /**
     * The board name is what is sent as the agent version.
     */
    public String getAgentVersion() {
        return Build.BOARD;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The old response is captured before forceLogoutDontNotify sets it to null, so the Logout
     * event can still carry the user id. If no one was logged in, only an error is logged and no
     * status event is sent.
     */
    public void onLogout(Throwable t) {
        if (t != null) {
            Timber.e(t, "Logout api call failed");
        }

        SubscriberDetail oldLoginResponse = loginResponse;

        loading = false;
        forceLogoutDontNotify();
        if (oldLoginResponse != null) {
            notifyLoginStatusChanged(oldLoginResponse.getId(), LoginStatusChanged.Type.Logout);
        } else {
            Timber.e(new IllegalStateException("No user was logged"));
        }

        notifyChanged();
    }

    /**
     * The throwable is wrapped in an ApiException to read its code. With no code, error becomes
     * ERROR_UNSPECIFIED's value and errorId is set to null. notifyChanged lets listeners read
     * getError afterwards.
     */
    public void onSignInFailed(Throwable t) {
        loading = false;

        ApiException apiException = new ApiException(t);
        if (TextUtils.isEmpty(apiException.getErrorCode())) {
            error = ErrorCode.ERROR_UNSPECIFIED.value;
            errorId = null;
        } else {
            error = apiException.getErrorCode();
            errorId = apiException.getErrorId();
        }
        notifyChanged();
    }

    public void onSignedIn(SubscriberDetailPojo response) {
        loading = false;
        // The token goes to both the live client and preferences, so it survives restarts; the raw
        // response is cached as its toString text.
        client.setApiToken(response.getToken());
        preferences.apiToken().put(response.getToken());
        preferences.cachedLoginResponse().put(response.toString());
        preferences.ipressoTenant().put(response.getIpressoTenant());

        // Session times are stored only when the response includes them, and the server clock is
        // updated from the same value.
        if (response.getHttpSession() != null) {
            timeProvider.updateServerTime(response.getHttpSession().getNow());
            preferences.httpSessionNow().put(response.getHttpSession().getNow());
            preferences.httpSessionTill().put(response.getHttpSession().getTill());
        }

        SubscriberDetail subscriberDetail = SubscriberDetailConverter.INSTANCE.pojoToDomain(response);
        // notify is true here, so a fresh login always produces a Changed event and a Login status
        // event.
        setLoginResponse(subscriberDetail, true);
    }

    public final void removeCredentials() {
        loggedIn = false;
        error = null;
        errorId = null;
        loginResponse = null;
        // Passing no user id records the last stored user as the previous one and removes the
        // stored email and msisdn.
        saveName(null, null, null);

        client.clearCookies();
        client.setApiToken(null);

        offlineCache.putSubscriber(null);
        offlineCache.putTenantLogoUrl(null);
        preferences.apiToken().remove();
        preferences.ipressoTenant().remove();
        preferences.cachedLoginResponse().remove();
        preferences.role().remove();
    }

    public final void saveName(Integer userId, String email, String msisdn) {
        // With no userId, the stored id of the last signed-in user (if any) is saved as the previous
        // user; it is read from preferences, as every logout clears loginResponse first. The stored
        // userId key is left unchanged.
        if (userId != null) {
            preferences.userId().put(userId);
        } else if (preferences.userId().exists()) {
            preferences.previouslyLoggedInUserId().put(preferences.userId().get());
        }

        // null and "" both remove the key, which affects wasLoggedIn.
        if (TextUtils.isEmpty(email)) {
            preferences.email().remove();
        } else {
            preferences.email().put(email);
        }

        if (TextUtils.isEmpty(msisdn)) {
            preferences.msisdn().remove();
        } else {
            preferences.msisdn().put(msisdn);
        }
    }

    /**
     * A null set is saved as an empty set; roles are stored by enum name.
     */
    public void saveRoles(@Nullable Set<SubscriberDetail.Role> roleList) {
        if (roleList == null) {
            roleList = new HashSet<>();
        }

        Set<String> valueList = new HashSet<>();
        for (SubscriberDetail.Role role : roleList) {
            valueList.add(role.name());
        }

        preferences.role().put(valueList);
    }

    public void setLoginResponse(SubscriberDetail value, boolean notify) {
        // The previous value is captured before overwriting, to tell a login from a logout below.
        SubscriberDetail previousLoginResponse = this.loginResponse;
        this.loginResponse = value;

        if (value == null) {
            forceLogoutDontNotify();
        } else {
            loggedIn = true;
            saveRoles(value.getRoles());
            saveName(value.getId(), value.getEmail(), value.getPhone());

            offlineCache.putSubscriber(value);
            profileManager.setSubscriberDetail(value);
        }

        // Changed is sent on every notify. A status event is sent only on a transition: null to a
        // value sends Login, a value to null sends Logout, and replacing one subscriber with
        // another sends none.
        if (notify) {
            notifyChanged();

            if (previousLoginResponse == null && value != null) {
                notifyLoginStatusChanged(value.getId(), LoginStatusChanged.Type.Login);
            } else if (previousLoginResponse != null && value == null) {
                notifyLoginStatusChanged(previousLoginResponse.getId(), LoginStatusChanged.Type.Logout);
            }
        }
    }

    /**
     * The same external token is sent as both externalToken and accessToken.
     */
    public void socialLogin(String externalToken, SocialLoginType socialLoginType) {
        LoginRequest request = getLoginRequestBuilder()
                .externalToken(externalToken)
                .externalTokenType(socialLoginType.getType())
                .accessToken(externalToken)
                .build();

        login(request);
    }

    public void login(LoginRequest request) {
        Timber.i("login ");

        // While any request is in flight, this call is dropped and no callback or event follows.
        if (loading) {
            Timber.w("Already processing");
            return;
        }

        loading = true;
        loggedIn = false;
        clearErrorsNoUpdate();
        // The previous session is cleared before the request without events, so a failed login
        // leaves no one logged in.
        forceLogoutDontNotify();

        client.login(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful HTTP response is turned into an ApiException. Transport
                    // errors go to onSignInFailed directly.
                    if (response.isSuccessful()) {
                        onSignedIn(response.body());
                    } else {
                        onSignInFailed(new ApiException(response));
                    }
                }, this::onSignInFailed);
    }

    public final void notifyChanged() {
        bus.post(new Changed());
    }

    /**
     * Sends the same event object to both LiveData observers and bus subscribers.
     */
    public void notifyLoginStatusChanged(int id, LoginStatusChanged.Type type) {
        LoginStatusChanged loginStatusChanged = new LoginStatusChanged(id, type);
        loginStatusMutableLiveData.postValue(loginStatusChanged);
        bus.post(loginStatusChanged);
    }

    /**
     * Only the code is cleared; errorId keeps its value until clearErrorsNoUpdate or
     * removeCredentials runs.
     */
    public void clearError() {
        error = null;
    }

    public String getEmail() {
        return preferences.email().getOr(null);
    }

    public String getMsisdn() {
        return preferences.msisdn().getOr(null);
    }

    /**
     * Returns null when no previous user was ever recorded.
     */
    public Integer getPreviouslyLoggedInUserId() {
        return preferences.previouslyLoggedInUserId().exists() ? preferences.previouslyLoggedInUserId().get() : null;
    }

    public boolean hasError() {
        return !TextUtils.isEmpty(error);
    }

    public String getError() {
        return error;
    }

    public String getErrorId() {
        return errorId;
    }

    public boolean isLoggedIn() {
        return loginResponse != null;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * True only while a stored email or msisdn exists. removeCredentials removes both, so this
     * turns false after a logout.
     */
    public boolean wasLoggedIn() {
        return preferences.email().exists() || preferences.msisdn().exists();
    }

    public enum LoginType {Facebook, Google}

    public static class Changed {
    }

    /**
     * Carries the user id and the direction of a login or logout transition.
     */
    public static class LoginStatusChanged {

        public final int userId;

        public final Type type;

        public LoginStatusChanged(int userId, Type type) {
            this.userId = userId;
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public enum Type {
            Login, Logout
        }
    }
}
