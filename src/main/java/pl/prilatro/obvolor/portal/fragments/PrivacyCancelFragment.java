/*
 * Shows the privacy document in a WebView and lets the user withdraw privacy consent. After the
 * views are bound, setup labels the buttons, sends links outside the bundled assets to external
 * apps, and calls load. load fetches the document through the client and handles the response on
 * the main thread. A body starting with "<html" is shown as is; any other body replaces $BODY$ in
 * the bundled privacy.html template. positive clears the accepted flag, posts a PrivacyChangedMsg,
 * switches from settings to home and shows a confirmation whose dismissal pops the back stack;
 * negative pops it right away.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.commons.io.IOUtils;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.models.PrivacyChangedMsg;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ToastUtils;

import timber.log.Timber;

@EFragment(R.layout.privacy_fragment)
public class PrivacyCancelFragment extends BaseFragment
{

	/**
	 * Holds the privacyAccepted flag that cancelPrivacy clears.
	 */
	@Pref public PreferencesManager_ preferencesManager;
	@Bean public ErrorManager errorManager;
	@Bean public IxdaDorClient client;
	@Bean public ToastUtils toastUtils;

	@Bean public EventBus bus;
	@ViewById public WebView webView;
	/**
	 * Spinner shown from setup until notifyContentChanged receives content.
	 */
	@ViewById public View loading;
	@ViewById public TextView positive;
	@ViewById public TextView negative;

	@Click public void negative()
	{
		Timber.d(  "removeSelf negative");
		// Leaves without touching the consent flag.
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Click public void positive()
	{
		// requireActivity throws when detached, so this click is handled only while the fragment
		// is attached.
		FragmentActivity activity = requireActivity();
		// Consent is withdrawn before navigating, so the flag is already false when home is shown.
		cancelPrivacy();
		getMainActivity().removeSettings();
		getMainActivity().showHome();

		// The dialog is bound to the view lifecycle, or to the activity's when showing home has
		// already destroyed this view. Its dismiss callback can run after the fragment is
		// detached, hence the activity check.
		toastUtils.showDialogWithDismissCallBack(
				activity,
				getView() != null ? getViewLifecycleOwner().getLifecycle() : activity.getLifecycle(),
				ResProvider.INSTANCE.getString( R.string.privacy_canceled ),
				() -> {
					Timber.d(  "removeSelf positive");
					if (getActivity() != null)
					{
						getActivity().getSupportFragmentManager().popBackStack();
					}
				}, ReportPopupEventUseCase.PopupType.PRIVACY_CANCEL_CONFIRM, null
		);
	}

	public final void cancelPrivacy()
	{
		// Stored before the message is posted, so subscribers that read the preference see false.
		preferencesManager.privacyAccepted().put(false);
		bus.post(new PrivacyChangedMsg());
	}

	@AfterViews public void setup()
	{
		positive.setText(ResProvider.INSTANCE.getString( R.string.cancel_privacy ));
		negative.setText(ResProvider.INSTANCE.getString( R.string.cancel ));
		webView.setWebViewClient( new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading( WebView view, String url )
			{
				// Pages under android_asset, the base URL of the loaded document, stay in the
				// WebView; returning false lets it load them.
				if (url.contains( "android_asset" ))
					return false;

				try
				{
					// Any other URL goes to an external app, and returning true stops the WebView
					// from navigating.
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url));
					startActivity( intent );
				}
				catch (Exception e)
				{
					// For example, no app handling the scheme; the error is logged and the link is
					// dropped.
					Timber.e( e );
				}

				return true;
			}
		});
		loading.setVisibility(View.VISIBLE);
		// Alpha 00 makes the WebView fully transparent.
		webView.setBackgroundColor( Color.parseColor ("#00333333"));
		load();
	}

	public void load()
	{
		Disposable disposable = client.getPrivacy()
		.observeOn( AndroidSchedulers.mainThread() )
		.subscribe( responseBody -> {

			// Reads the whole body; after observeOn this callback runs on the main thread.
			String privacyBody = responseBody.string();

			// Case-insensitive: "<HTML>" or "<html lang=...>" counts as a full document, while
			// "<p>..." goes through the template.
			if (privacyBody.toLowerCase().startsWith( "<html" ))
			{
				notifyContentChanged( privacyBody );
			}
			else
			{
				try (InputStream inputStream = getResources().getAssets().open( "privacy.html" ))
				{
					String privacyHtmlString = IOUtils.toString( inputStream, StandardCharsets.UTF_8 );

					// Insert html content into HTML file
					privacyHtmlString = privacyHtmlString.replace( "$BODY$", privacyBody );

					notifyContentChanged( privacyHtmlString );
				}
			}

		}, throwable -> {
			// An error arriving after the view fields were cleared is ignored.
			if (webView == null )
				return;
			// load itself is handed over as the callback, so invoking it re-runs the whole
			// request.
			errorManager.onError(this, throwable, ResProvider.INSTANCE.getString( R.string.error_cant_load_document ), this::load );
		});

		// Kept with the inherited disposables so the request is disposed together with them.
		compositeDisposable.add( disposable );
	}

	@UiThread public void notifyContentChanged( String documentHtml )
	{
		// Content arriving after the views were cleared is dropped.
		if (webView == null )
			return;
		// Withdrawal is enabled once a document is displayed.
		positive.setEnabled( true );
		loading.setVisibility( View.GONE );
		// The asset base URL resolves relative references in the template against bundled files
		// and makes such links match the android_asset check.
		webView.loadDataWithBaseURL( "file:///android_asset/", documentHtml, "text/html; charset=utf-8", "UTF-8", null );
	}

	@Override
	public void onDestroyView()
	{
		// The WebView is destroyed before the base teardown, and removeSelf runs on every view
		// destruction.
		webView.destroy();
		removeSelf();
		super.onDestroyView();
	}
}
