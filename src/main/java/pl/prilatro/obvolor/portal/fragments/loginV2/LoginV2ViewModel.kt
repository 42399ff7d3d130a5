/*
 * Runs a login screen. It tracks which step the screen shows, loads banner and partner data when
 * it is created, checks typed credentials and runs login requests. It sends one-off events to the
 * view (close, web-view close, SSO URL, field error, failure, success) through a buffered channel
 * shared as a flow. Credential and social logins both go through sendLoginRequest, which chains
 * the post-login use case, sets the loading flag and then emits Success or Failure. Rx
 * subscriptions are tied to the base class's disposables, and events are sent within
 * viewModelScope.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.shareIn
import pl.draribex.foapp.appstructure.domain.login.GetLoginBannerUseCase
import pl.draribex.foapp.appstructure.domain.login.GetLoginPartnersUseCase
import pl.draribex.foapp.appstructure.domain.login.GetResetPasswordUrlUseCase
import pl.draribex.foapp.appstructure.domain.login.LoginWithCredentialsUseCase
import pl.draribex.foapp.appstructure.domain.login.OnLoginSuccessUseCase
import pl.draribex.foapp.appstructure.domain.login.SSOUrlUtils
import pl.draribex.foapp.appstructure.domain.login.SocialLoginUseCase
import pl.draribex.foapp.appstructure.domain.util.IsEmailValidUseCase
import pl.draribex.foapp.appstructure.domain.util.IsPhoneValidUseCase
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.foapp.domain.interactor.analytics.ViewEventLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginMethod
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginType
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewEvent
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewState
import pl.prilatro.obvolor.portal.fragments.loginV2.models.Partner
import pl.prilatro.obvolor.portal.fragments.loginV2.models.UserIdentifier
import pl.prilatro.obvolor.portal.models.ApiError
import pl.prilatro.obvolor.portal.models.Cover
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode
import pl.prilatro.obvolor.portal.utils.ext.sendIn
import timber.log.Timber

/**
 * Implements ViewEventLogger only by passing calls on to the injected analytics logger.
 */
class LoginV2ViewModel(
    private val getLoginBannerUseCase: GetLoginBannerUseCase,
    private val loginWithCredentialsUseCase: LoginWithCredentialsUseCase,
    private val onLoginSuccessUseCase: OnLoginSuccessUseCase,
    private val getApiInfoUseCase: GetApiInfoUseCase,
    private val isPhoneValidUseCase: IsPhoneValidUseCase,
    private val getLoginPartnersUseCase: GetLoginPartnersUseCase,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val analyticsViewEventLogger: AnalyticsViewEventLogger,
    private val getResetPasswordUrlUseCase: GetResetPasswordUrlUseCase
) : BaseViewModel(), ViewEventLogger {
    companion object {
        const val DEFAULT_COUNTRY_PREFIX = ""
    }

    private val _loginViewState: MutableLiveData<LoginViewState> =
        MutableLiveData(LoginViewState.CHOOSE_METHOD)
    private val _loginPartners = MutableLiveData<List<Partner>>(emptyList())
    private val _userIdentifier = MutableLiveData(UserIdentifier.EMAIL)
    private val _bannerUrl = MutableLiveData<Map<String, List<Cover>>>(emptyMap())
    /**
     * Read once at construction and never updated, so later API info changes are not reflected. If
     * the use case returns null or a null prefix, DEFAULT_COUNTRY_PREFIX is used.
     * loginWithCredentials puts this value in front of the typed phone number.
     */
    val countryPrefix: LiveData<String> =
        MutableLiveData(getApiInfoUseCase()?.msisdnCountryPrefix ?: DEFAULT_COUNTRY_PREFIX)
    private val _isLoading = MutableLiveData(false)

    // -2 is Channel.BUFFERED
    private val _loginViewEventChannel = kotlinx.coroutines.channels.Channel<LoginViewEvent>(-2)
    /**
     * consumeAsFlow allows a single collection, so shareIn lets several collectors share it.
     * Lazily starts on the first collector, and events sent before then wait in the channel
     * buffer. After sharing starts, replay is zero, so events emitted while nobody collects are
     * not kept.
     */
    val loginViewEvent: SharedFlow<LoginViewEvent> =
        _loginViewEventChannel.consumeAsFlow().shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Runs after the fields declared above it are initialized, and the loaders' callbacks write to
     * those fields.
     */
    init {
        loadBanner()
        loadPartners()
    }

    val bannerUrl: LiveData<Map<String, List<Cover>>> get() = _bannerUrl
    val loginPartners: LiveData<List<Partner>> get() = _loginPartners
    val loginViewState: LiveData<LoginViewState> get() = _loginViewState
    /**
     * Calls the use case again on every read rather than caching a value.
     */
    val resetPasswordUrl: String get() = getResetPasswordUrlUseCase()
    val userIdentifier: LiveData<UserIdentifier> get() = _userIdentifier
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * From a sub-step this returns to the method choice. From the choice itself it asks the view
     * to close. Any other state, including null, is ignored.
     */
    fun back() {
        when (_loginViewState.value) {
            is LoginViewState.CHOOSE_METHOD -> {
                _loginViewEventChannel.sendIn(viewModelScope, LoginViewEvent.Close)
            }

            is LoginViewState.WITH_PARTNERS, is LoginViewState.WITH_PASSWORD, is LoginViewState.WITH_SOCIAL -> {
                _loginViewState.value = LoginViewState.CHOOSE_METHOD
            }

            else -> {}
        }
    }

    /**
     * Checks each URL that the web view reports. A social popup URL that has both a code and a
     * provider closes the web view and starts a social login with the code as token and the
     * provider as type. An error URL closes the web view and emits a Failure carrying
     * SSO_LOGIN_ERROR. Any other URL does nothing.
     */
    fun checkUrlAndLogin(url: Uri?) {
        val isPopupUrl = SSOUrlUtils.isSocialLoginPopup(url)
        val code = SSOUrlUtils.getCode(url)
        val provider = SSOUrlUtils.getProvider(url)
        if (isPopupUrl && code != null && provider != null) {
            _loginViewEventChannel.sendIn(viewModelScope, LoginViewEvent.CloseWebView)
            socialLogin(code, provider)
        } else if (SSOUrlUtils.isErrorUrl(url)) {
            _loginViewEventChannel.sendIn(viewModelScope, LoginViewEvent.CloseWebView)
            _loginViewEventChannel.sendIn(
                viewModelScope,
                LoginViewEvent.Failure(
                    ApiError(
                        "",
                        ErrorCode.SSO_LOGIN_ERROR.value
                    )
                )
            )
        }
    }

    /**
     * Looks up partner.urlName in the tenant's login URL map. The result is empty when the API
     * info, the map or the entry is missing, and loginWithPartner then logs instead of emitting.
     */
    fun getSSOLoginUrl(partner: Partner): String =
        getApiInfoUseCase()?.tenantLoginUrl?.getOrDefault(partner.urlName, "") ?: ""

    /**
     * Errors are only logged, and the banner keeps its previous value, which starts as an empty
     * map.
     */
    fun loadBanner() {
        getLoginBannerUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { _bannerUrl.value = it }
            )
            .addTo(disposables)
    }

    /**
     * Same pattern as loadBanner: on failure the partner list stays as it was, starting empty.
     */
    fun loadPartners() {
        getLoginPartnersUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onSuccess = { _loginPartners.value = it }
            )
            .addTo(disposables)
    }

    /**
     * A null identifier type returns with no event. In phone mode the email argument is ignored,
     * and the reverse holds in email mode. For example, prefix "+48" and number "123456789" are
     * checked as "+48123456789".
     */
    fun loginWithCredentials(email: String, phoneNumber: String, password: String) {
        val identifier = _userIdentifier.value ?: return
        val tempPhone: String = countryPrefix.value.orEmpty() + phoneNumber
        val (isIdentifierValid: Boolean, validIdentifier: String) = when (identifier) {
            UserIdentifier.EMAIL -> IsEmailValidUseCase.isValid(email) to email
            UserIdentifier.PHONE -> isPhoneValidUseCase(tempPhone) to tempPhone
        }
        // Only a valid identifier reaches the network. An invalid one emits FieldInvalid with the
        // error resource for the identifier type, and no request is made.
        if (isIdentifierValid) {
            loginWithCredentials(validIdentifier, password)
        } else {
            _loginViewEventChannel.sendIn(
                viewModelScope,
                LoginViewEvent.FieldInvalid(
                    UserIdentifier.mapToErrorStringRes(identifier)
                )
            )
        }
    }

    /**
     * An SSO partner makes the view open its login URL. A DEFAULT partner moves the screen to the
     * password form.
     */
    fun loginWithPartner(partner: Partner) {
        when (partner.type) {
            LoginType.SSO -> {
                val loginUrl = getSSOLoginUrl(partner)
                if (loginUrl.isNotEmpty()) {
                    _loginViewEventChannel.sendIn(
                        viewModelScope,
                        LoginViewEvent.SSOLogin(loginUrl)
                    )
                } else {
                    Timber.e("${partner.name} login url is empty")
                }
            }

            // WITH_PASSWORD is built fresh each time, while the other states are used as
            // singletons.
            LoginType.DEFAULT -> _loginViewState.value = LoginViewState.WITH_PASSWORD()
        }
    }

    fun selectLoginMethod(loginMethod: LoginMethod) {
        _loginViewState.value = when (loginMethod) {
            LoginMethod.PASSWORD -> LoginViewState.WITH_PASSWORD()
            LoginMethod.PARTNERS -> LoginViewState.WITH_PARTNERS
            LoginMethod.SOCIAL -> LoginViewState.WITH_SOCIAL
        }
    }

    /**
     * The loading flag is set at once, before subscribing. Success is sent only after
     * onLoginSuccessUseCase completes for the returned subscriber. An error from either the
     * request or that follow-up becomes a Failure built by ApiError.from. doFinally clears loading
     * on success, on error and on disposal.
     */
    fun sendLoginRequest(request: Single<SubscriberDetailPojo>) {
        _isLoading.value = true
        request.observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { onLoginSuccessUseCase(it) }
            .doFinally { _isLoading.postValue(false) }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _loginViewEventChannel.sendIn(
                        viewModelScope,
                        LoginViewEvent.Failure(
                            ApiError.from(
                                it
                            )
                        )
                    )
                },
                onComplete = {
                    _loginViewEventChannel.sendIn(viewModelScope, LoginViewEvent.Success)
                }
            )
            .addTo(disposables)
    }

    /**
     * externalToken is the code taken from the SSO callback URL in checkUrlAndLogin.
     */
    fun socialLogin(externalToken: String, socialLoginType: String) {
        sendLoginRequest(socialLoginUseCase(externalToken, socialLoginType))
    }

    /**
     * Only takes effect while the password form is shown. In other states the request is dropped
     * and the identifier stays as it was.
     */
    fun switchUserIdentifier(newUserIdentifier: UserIdentifier) {
        if (_loginViewState.value is LoginViewState.WITH_PASSWORD) {
            _userIdentifier.value = newUserIdentifier
        }
    }

    /**
     * Public overload that skips the identifier checks of the three-argument version. That version
     * calls this one only after validation passes.
     */
    fun loginWithCredentials(identifier: String, password: String) {
        sendLoginRequest(loginWithCredentialsUseCase(identifier, password))
    }

    override fun report(
        viewName: String,
        viewType: ReportViewType,
        reference: SectionReference?,
        map: Map<String, Any>?
    ) {
        // Forwards all arguments unchanged.
        analyticsViewEventLogger.report(viewName, viewType, reference, map)
    }
}
