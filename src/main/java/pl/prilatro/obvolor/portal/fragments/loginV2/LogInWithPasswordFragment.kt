/*
 * Shows a password login form with email and phone tabs, sharing LoginV2ViewModel with the parent
 * fragment. User actions flow into that view model: switching tabs, logging in and asking for a
 * password reset. Its state comes back through LiveData observers for the identifier and country
 * prefix, and through a lifecycle-bound flow of login events that shows errors. The binding is
 * inflated in onCreateView and then used by every setup step in onViewCreated. Any edit to the
 * three inputs clears the error state that is showing.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import android.os.Bundle
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.galverex.android.i18n.I18N
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.LogInWithPasswordFragmentBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.binding.setup
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginViewEvent
import pl.prilatro.obvolor.portal.fragments.loginV2.models.UserIdentifier
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.ActionHelper_

class LogInWithPasswordFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so every child fragment of that parent that asks this way
     * gets the same view model and the same identifier state. Lazy, so requireParentFragment runs
     * only on first use, after the fragment is attached.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(requireParentFragment())[LoginV2ViewModel::class.java]
    }
    private val actionHelper: ActionHelper by lazy { ActionHelper_.getInstance_(activity) }

    /**
     * Assigned in onCreateView; every other method here reads it afterwards.
     */
    private var binding: LogInWithPasswordFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LogInWithPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads both the email and phone fields whatever tab is shown and passes both on. The hidden
     * field keeps whatever text it had, because switching forms only hides views.
     */
    private fun onLogInClicked() {
        val email = binding.emailEditText.text.toString()
        val phone = binding.phoneInput.phoneEditText.text.toString()
        val password = binding.passwordEditText.text.toString()

        loginViewModel.loginWithCredentials(email, phone, password)
    }

    /**
     * Each setup step below reads the binding, so this relies on onCreateView having assigned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loginLinks.setup(actionHelper)
        setupTabs()
        setupTextListener()
        setupOnClickListeners()
        setupObservers()
    }


    /**
     * Logs the forgot-password event under MY_ACCOUNT before opening the reset URL in a browser.
     */
    private fun resetPassword() {
        loginViewModel.report("FORGOT_PASSWORD", ReportViewType.MY_ACCOUNT)
        actionHelper.openBrowser(loginViewModel.resetPasswordUrl)
    }

    private fun revealPasswordClicked() {
        // Toggles masking. If the field is masked now, it switches to
        // HideReturnsTransformationMethod, which shows plain text, with the ic_show_pass icon.
        // Otherwise it goes back to PasswordTransformationMethod with ic_hide_pass.
        val (transformationMethod, iconDrawable) = if (binding.passwordEditText.transformationMethod is PasswordTransformationMethod) {
            HideReturnsTransformationMethod.getInstance() to R.drawable.ic_show_pass
        } else
            PasswordTransformationMethod.getInstance() to R.drawable.ic_hide_pass

        binding.passwordEditText.transformationMethod = transformationMethod as TransformationMethod
        binding.revealPasswordIcon.setImageResource(iconDrawable)
    }

    private fun setupObservers() {
        // A null or any other identifier value leaves the current form as it is.
        loginViewModel.userIdentifier.observe(viewLifecycleOwner) { userIdentifier ->
            when (userIdentifier) {
                UserIdentifier.EMAIL -> showEmailForm()
                UserIdentifier.PHONE -> showPhoneForm()
                else -> {}
            }
        }

        loginViewModel.countryPrefix.observe(viewLifecycleOwner) {
            binding.phoneInput.countryCodeTextView.text = it
        }

        // Built on each view creation, so it always points at the current binding's error card.
        val loginErrorVisualizer = LoginErrorVisualizer(binding.loginErrorCard, parentFragment)
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED.
        // collectLatest cancels handling of a previous event when a new one arrives. Events other
        // than Failure and FieldInvalid are ignored here.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.loginViewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    when (it) {
                        is LoginViewEvent.Failure -> loginErrorVisualizer.showError(it.apiError)
                        is LoginViewEvent.FieldInvalid -> showFieldInvalidError(it)
                        else -> Unit
                    }
                }
        }
    }

    private fun setupOnClickListeners() {
        binding.forgetPasswordTextView.setOnClickListener {
            resetPassword()
        }
        binding.logInButton.setOnClickListener {
            onLogInClicked()
        }
        binding.revealPasswordIcon.setOnClickListener {
            revealPasswordClicked()
        }
    }

    private fun setupTabs() = with(binding) {
        emailTab.titleTextView.text = ResProvider.getString(R.string.account_details_email)
        phoneTab.titleTextView.text = ResProvider.getString(R.string.account_details_phone)
        emailTab.icon.setImageResource(R.drawable.envelope)
        phoneTab.icon.setImageResource(R.drawable.phone)

        emailTab.root.setOnClickListener {
            // Acts only on a real change. The observer also sets the indicators, so they
            // follow the shared state when the view is recreated.
            if (loginViewModel.userIdentifier.value != UserIdentifier.EMAIL) {
                loginViewModel.switchUserIdentifier(UserIdentifier.EMAIL)
                emailTabIndicator.visibility = View.VISIBLE
                phoneTabIndicator.visibility = View.GONE
            }
        }
        // Same as the email tab: acts only when the identifier really changes, and sets the
        // indicators directly.
        phoneTab.root.setOnClickListener {
            if (loginViewModel.userIdentifier.value != UserIdentifier.PHONE) {
                loginViewModel.switchUserIdentifier(UserIdentifier.PHONE)
                phoneTabIndicator.visibility = View.VISIBLE
                emailTabIndicator.visibility = View.GONE
            }
        }
    }

    private fun setupTextListener() {
        // One listener is shared by email, phone and password. Any edit to any of them hides the
        // error card and the field message, and resets both identifier fields to level 0, even if
        // only one was marked.
        val textChangedListener: (Editable?) -> Unit = {
            if (binding.loginErrorCard.root.visibility == View.VISIBLE)
                binding.loginErrorCard.root.visibility = View.GONE
            if (binding.fieldInvalidTextView.visibility == View.VISIBLE)
                binding.fieldInvalidTextView.visibility = View.GONE
            showErrorInField(false, UserIdentifier.EMAIL)
            showErrorInField(false, UserIdentifier.PHONE)
        }
        binding.emailEditText.addTextChangedListener(
            afterTextChanged = textChangedListener
        )
        binding.phoneInput.phoneEditText.addTextChangedListener(
            afterTextChanged = textChangedListener
        )
        binding.passwordEditText.addTextChangedListener(
            afterTextChanged = textChangedListener
        )
    }


    /**
     * Email form: shows the email field and removes the phone input from the layout.
     */
    private fun showEmailForm() = with(binding) {
        identifierTextView.text =
            ResProvider.getString(R.string.subscriber_email_address)
        emailEditText.visibility = View.VISIBLE
        phoneInput.root.visibility = View.GONE
        emailTabIndicator.visibility = View.VISIBLE
        phoneTabIndicator.visibility = View.GONE
    }

    private fun showPhoneForm() = with(binding) {
        identifierTextView.text =
            ResProvider.getString(R.string.subscriber_phone_number_label)
        // INVISIBLE rather than GONE, so the email field still takes up its layout space while the
        // phone input is shown.
        emailEditText.visibility = View.INVISIBLE
        phoneInput.root.visibility = View.VISIBLE
        phoneTabIndicator.visibility = View.VISIBLE
        emailTabIndicator.visibility = View.GONE
    }

    /**
     * Marks a field through its background drawable level: 1 for an error, 0 for normal. EMAIL
     * changes only the email field. Any other identifier updates both the phone layout and the
     * country code card, so they always match.
     */
    private fun showErrorInField(isError: Boolean, identifier: UserIdentifier) {
        if (identifier == UserIdentifier.EMAIL) binding.emailEditText.background.level =
            if (isError) 1 else 0
        else {
            binding.phoneInput.parentLayout.background.level = if (isError) 1 else 0
            binding.phoneInput.countryCodeCard.background.level = if (isError) 1 else 0
        }
    }

    /**
     * The message text is looked up through I18N from the event's string resource. The highlight
     * goes on the currently selected identifier, and to email when none has been chosen yet.
     */
    private fun showFieldInvalidError(fieldInvalid: LoginViewEvent.FieldInvalid) {
        binding.fieldInvalidTextView.text = I18N.getI18NString(fieldInvalid.errorStringRes)
        binding.fieldInvalidTextView.visibility = View.VISIBLE
        showErrorInField(
            true,
            loginViewModel.userIdentifier.value ?: UserIdentifier.EMAIL
        )  //no identifier yet defaults to email
    }
}
