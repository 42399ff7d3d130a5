/*
 * Shows a PIN prompt dialog that checks the typed PIN locally, sends it to the server through the
 * client, and on success dismisses itself and runs a caller-supplied callback. Once views are
 * bound, setup wires a text watcher that moves focus to the accept button when enough characters
 * are typed. onAccept builds a Pin and hands it to onPinSend, whose server result is observed on
 * the main thread and routed to onPinConfirmation or onPinError. Show, click and close events go
 * to analytics, and a button click sets a flag so onDestroyView does not report a close as well.
 * Subscriptions live in one CompositeDisposable that is disposed with the view.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.apputils.rx.RxExtensionsKt;
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
import pl.draribex.foapp.domain.model.analytics.EventType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.models.Pin;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.OnPinSendListener;
import pl.prilatro.obvolor.portal.utils.SimpleTextWatcher;
import pl.prilatro.obvolor.portal.utils.Strings;

import retrofit2.Response;

@EFragment(R.layout.adult_pin_dialog)
@DataBound
public class AdultContentPinDialog extends DialogFragment
        implements OnPinSendListener {

    /**
     * Minimum PIN length. isPinOk rejects anything shorter, and the text watcher moves focus away
     * once the trimmed text reaches it; no maximum is enforced.
     */
    public static final int PIN_LENGTH = 4;

    @ViewById(R.id.pin_input_edit_text)
    public EditText pinEditText;

    @ViewById(R.id.description)
    public TextView description;

    @ViewById(R.id.accepted_button)
    public Button acceptButton;

    @ViewById(R.id.not_accepted_button)
    public Button notAcceptButton;

    @ViewById(R.id.error_message)
    public TextView errorMessageView;

    @Bean
    public Strings strings;

    @Bean
    public OfflineCache offlineCache;

    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @FragmentArg
    public String productName;

    /**
     * Runs after a successful server confirmation, right after dismiss; when null, success only
     * closes the dialog.
     */
    public Runnable onSuccessActionListener;

    /**
     * Holds the PIN request subscriptions and is disposed in onDestroyView; because the field is
     * final, a subscription added after that point is disposed at once by CompositeDisposable.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Koin resolves the use case on the first getValue call, so the lookup happens only when an
     * event is first reported.
     */
    public final Lazy<ReportPopupEventUseCase> reportPopupEventUseCaseLazy = KoinJavaComponent.inject(ReportPopupEventUseCase.class);

    /**
     * Set by reportPopupClickEvent so that a dialog closed through a button reports only its click
     * event, not an extra POPUP_CLOSE from onDestroyView.
     */
    public boolean ignoreCloseEventOnDismiss = false;

    /**
     * Requires getDialog() to be non-null here. Requests the soft keyboard together with the
     * dialog window and focuses the PIN field so typing can start immediately.
     */
    @AfterViews
    public void setup() {
        init();
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        pinEditText.requestFocus();
    }

    /**
     * The focus listener hides the keyboard whenever the PIN field loses focus, which the text
     * watcher causes once enough characters are typed; the input manager is fetched once and
     * captured by the listener.
     */
    public final void init() {
        pinEditText.addTextChangedListener(getTextWatcher(pinEditText, acceptButton));

        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        pinEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(pinEditText.getWindowToken(),
                            0);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TvPlayCarbonDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog reports POPUP_SHOW again each time it returns to the
        // foreground.
        reportShowClosePopupEvent(EventType.POPUP_SHOW);
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops pending PIN callbacks from reaching views, which the subclass sets
        // to null after this method returns.
        disposable.dispose();

        if (!ignoreCloseEventOnDismiss)
            reportShowClosePopupEvent(EventType.POPUP_CLOSE);

        super.onDestroyView();
    }

    @Click(R.id.accepted_button)
    public void onAccept() {
        // The raw text is taken untrimmed; validation happens only in onPinSend.
        String pin = pinEditText.getText()
                .toString();
        Pin pinObject = new Pin.PinBuilder()
                .pin(pin)
                .build();
        onPinSend(pinObject);
    }

    @Click(R.id.not_accepted_button)
    public void onNotAccept() {
        dismiss();
        reportPopupClickEvent(ReportPopupEventUseCase.ButtonType.CANCEL);
    }

    @Override
    public void onPinConfirmation() {
        // The click is reported before dismiss, so ignoreCloseEventOnDismiss is already set when
        // the view is torn down.
        reportPopupClickEvent(ReportPopupEventUseCase.ButtonType.CONFIRM);

        dismiss();
        if (onSuccessActionListener != null) {

            onSuccessActionListener.run();
        }
    }

    @Override
    public void onPinError(String message) {
        // The error text stays visible on later attempts; only its message is replaced. The input
        // is cleared and refocused for a retry.
        errorMessageView.setVisibility(View.VISIBLE);
        errorMessageView.setText(message);

        pinEditText.setText("");
        pinEditText.requestFocus();
    }

    @Override
    public void onPinSend(Pin pin) {
        // A short PIN fails without a network call; for example "12" has length 2, which is below
        // 4, so the enter_valid_pin message is shown.
        if (!isPinOk(pin.getPin())) {
            onPinError(ResProvider.INSTANCE.getString(R.string.enter_valid_pin));
            return;
        }

        // Both handlers update views, hence the main-thread observation. A non-2xx response is
        // wrapped in ApiException with enter_valid_pin as the fallback text; a thrown error falls
        // back to try_again.
        Disposable pinDisposable = client.confirmPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Response<Void> response) -> {
                    if (response.isSuccessful()) {
                        onPinConfirmation();
                    } else {
                        onPinError(Strings.formatErrorMessage(new ApiException(response), ResProvider.INSTANCE.getString(R.string.enter_valid_pin)));
                    }
                }, e -> {
                    e.printStackTrace();
                    onPinError(Strings.formatErrorMessage(e, ResProvider.INSTANCE.getString(R.string.try_again)));
                });

        disposable.add(pinDisposable);
    }

    /**
     * Sets the flag first, then sends a POPUP_CLICK event for the PIN popup with the pressed
     * button and productName without waiting for the result.
     */
    public final void reportPopupClickEvent(ReportPopupEventUseCase.ButtonType buttonType) {
        ignoreCloseEventOnDismiss = true;

        RxExtensionsKt.fireAndForget(reportPopupEventUseCaseLazy.getValue().invoke(EventType.POPUP_CLICK, ReportPopupEventUseCase.PopupType.PIN, buttonType, productName));
    }

    public final void reportShowClosePopupEvent(EventType eventType) {
        // Used for show and close events, which carry no button type, hence the null.
        RxExtensionsKt.fireAndForget(reportPopupEventUseCaseLazy.getValue().invoke(eventType, ReportPopupEventUseCase.PopupType.PIN, null, productName));
    }

    /**
     * When the trimmed text reaches PIN_LENGTH, focus is cleared, which hides the keyboard through
     * init's listener, and then given to next. For example "1234" moves focus, while "12  " does
     * not, because spaces are trimmed. A null next only clears focus.
     */
    public final TextWatcher getTextWatcher(final EditText editText,
            final View next) {
        return new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editText.getText()
                        .toString()
                        .trim()
                        .length() >= PIN_LENGTH) {
                    editText.clearFocus();
                    if (next != null) {
                        next.requestFocus();
                    }
                }
            }
        };
    }

    /**
     * True only for a non-null string of at least PIN_LENGTH characters. Unlike the watcher, it
     * does not trim, and it does not check that the characters are digits.
     */
    public final boolean isPinOk(String pinText) {
        return !(pinText == null || pinText.length() < PIN_LENGTH || TextUtils
                .isEmpty(pinText));
    }

    public void setOnSuccessActionListener(Runnable runnable) {
        onSuccessActionListener = runnable;
    }
}
