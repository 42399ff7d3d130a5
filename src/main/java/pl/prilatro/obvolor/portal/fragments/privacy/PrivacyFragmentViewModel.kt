/*
 * Fetches a privacy document, turns it into a full HTML page and exposes it to a fragment, along
 * with a loading flag and a one-shot event for accepting it. loadPrivacy reads the response body
 * as text. Text that does not start with "<html" is merged into a bundled asset template. The
 * result is then posted on the main thread, and failures go to the error manager. loadPrivacy sets
 * isLoading to true but never clears it; only stopLoading does.
 */
package pl.prilatro.obvolor.portal.fragments.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.managers.ErrorManager
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class PrivacyFragmentViewModel(
    private val client: IxdaDorClient,
    private val errorManager: ErrorManager,
    private val preferencesManager: PreferencesManager_
): BaseViewModel() {
    private val _privacyHtml = MutableLiveData<String?>(null)
    val privacyHtml
        get() = _privacyHtml

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val privacySavedEvent = LiveEvent<Unit>()

    fun loadPrivacy() {
        _isLoading.value = true
        client.getPrivacy()
            .map { it.string() }
            .flatMap {
                // The check ignores case: "<HTML><body>" passes through unchanged, while
                // "<p>Hi</p>" or text with leading whitespace gets wrapped.
                if (!it.lowercase(Locale.getDefault()).startsWith("<html")) {
                    getPrivacyHtmlFileContent(it)
                } else {
                    Single.just(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    errorManager.onError(this, it, ResProvider.getString(R.string.error_cant_load_document))
                },
                onSuccess = {
                    _privacyHtml.value = it
                }
            )
            .addTo(disposables)
    }

    fun onPrivacyAccept() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                preferencesManager.privacyAccepted().put(true)
            }
            // This runs after withContext returns, back on the viewModelScope dispatcher, so
            // observers see the event only once the flag has been written.
            privacySavedEvent.value = Unit
        }
    }

    // Wraps a bare body fragment in the bundled privacy.html template.
    private fun getPrivacyHtmlFileContent(html: String): Single<String> {
        // The asset read runs on the thread the client's Single emits on, before observeOn. A
        // failure thrown here reaches the onError handler in loadPrivacy.
        return Single.create { emitter ->
            val privacyHtml = ResProvider.app.resources.assets
                .open("privacy.html")
                .bufferedReader()
                .use { it.readText() }
                .replace("\$BODY\$", html)

            emitter.onSuccess(privacyHtml)
        }
    }

    fun startLoading() {
        _isLoading.value = true
    }

    fun stopLoading() {
        _isLoading.value = false
    }
}
