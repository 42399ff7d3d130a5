/*
 * Shows the splash screen, starts app initialization through SplashViewModel, then opens
 * MainActivity_ and finishes once the view model reports success or an error. Observers are
 * attached before initApp is called.
 */
package pl.prilatro.obvolor.portal.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.viewmodels.SplashViewModel

class SplashActivity : AppCompatActivity() {
    val splashViewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContentView(R.layout.splash)
        setupObservers()
        // When this activity is not the task root, it forwards to MainActivity_ at once instead of
        // waiting for initialization.
        if (!isTaskRoot) {
            processDeepLink()
        }
        splashViewModel.initApp()
    }

    /**
     * Copies data and action from the launching intent only for ACTION_VIEW with non-null data,
     * and attaches a non-null throwable under "ErrorExtra".
     */
    fun processDeepLink(throwable: Throwable? = null) {
        val intent = Intent(this, MainActivity_::class.java)
        if (this.intent.action == Intent.ACTION_VIEW && this.intent.data != null) {
            intent.data = this.intent.data
            intent.action = this.intent.action
        }
        if (throwable != null) {
            intent.putExtra("ErrorExtra", throwable)
        }
        startActivity(intent)
        finish()
    }

    fun setupObservers() {
        splashViewModel.successLiveEvent.observe(this) {
            processDeepLink()
        }
        splashViewModel.errorLiveEvent.observe(this) {
            processDeepLink(it)
        }
    }
}
