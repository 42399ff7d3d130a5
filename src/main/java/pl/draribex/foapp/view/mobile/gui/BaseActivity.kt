/*
 * Gives activities a locale-adjusted base context, an analytics event on restart and a shared
 * container for Rx subscriptions. Subscriptions added to disposables live until the activity
 * stops, when the container is cleared for reuse, and are disposed for good on destroy.
 */
package pl.draribex.foapp.view.mobile.gui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.LocaleUpdater
import pl.draribex.foapp.domain.interactor.analytics.ApplicationOpenEventUseCase
import timber.log.Timber

/**
 * Simple activity with disposable object.
 * This is passed along with [addTo] method.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val applicationOpenEventUseCase: ApplicationOpenEventUseCase by inject()
    /**
     * Cleared in onStop and disposed in onDestroy; once disposed, anything added to it is disposed
     * at once.
     */
    protected val disposables = CompositeDisposable()
    private val localeUpdater: LocaleUpdater by inject()

    /**
     * Send an analytic event about launching the application
     */
    private fun applicationOpenEvent() {
        // Work runs on the io scheduler; success is ignored and errors are only logged.
        applicationOpenEventUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) }
            )
            .addTo(disposables)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        // Dispose rather than clear, since the activity will not subscribe again.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onRestart() {
        Timber.d("onRestart()")
        super.onRestart()
        // onRestart runs only when a stopped activity returns, so the first launch sends no event.
        applicationOpenEvent()
    }

    override fun onStop() {
        Timber.d("onStop()")
        // Clear keeps the container usable for the subscription made in onRestart.
        disposables.clear()
        super.onStop()
    }

    fun restartActivity() {
        finish()
        // Finishes this instance and starts a new one with the same intent.
        startActivity(intent)

        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            // Detaching then attaching rebuilds each fragment's view.
            transaction.reattach(it)
        }
        transaction.commit()
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale update must wrap the context before super stores it, so resources use it.
        super.attachBaseContext(localeUpdater.update(newBase))
    }
}
