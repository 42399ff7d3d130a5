/*
 * Static Android helpers for finding the hosting MainActivity, reading the installed version code,
 * hiding the soft keyboard, checking the active network's transport, hashing strings to MD5 hex,
 * producing a device identifier, rotating a TextView about its text's centre and checking an
 * activity's state or orientation. Nine methods are static and keep no state. getDeviceId,
 * getSystemId and rotateTextViewByTextBoundsCenter are instance methods, reached through the
 * singleton bean built by AndroidUtils_.
 */
package pl.prilatro.obvolor.portal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class AndroidUtils {

	public static final String UAT_VARIANT = "uat";

	public static MainActivity getMainActivity(Context context) {
		// Activity is checked first because an Activity is itself a ContextThemeWrapper. Both
		// branches cast, so a context that is not a MainActivity, or that wraps something else one
		// level down, throws ClassCastException rather than returning null.
		if (context instanceof Activity) {
			return (MainActivity) context;
		} else if (context instanceof ContextThemeWrapper) {
			return (MainActivity) ((ContextThemeWrapper) context).getBaseContext();
		} else {
			return null;
		}
	}

	/**
	 * @return Returns the Build version code of the currently installed app or null if the version was not found
	 * @see android.content.pm.PackageInfo#versionCode
	 */
	public static Integer getVersionCode(Context context) {
		// A missing package is logged and turned into null, so callers must handle a null version.
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Timber.e(e);
		}
		return null;
	}

	/**
	 * Hides a virtual keyboard from visible screen
	 *
	 * @param view from which the whole hierarchy of view will be recognized to close the keyboard
	 */
	public static void hideKeyboard(View view) {
		// Any failure, such as a null view or a missing service, is logged and swallowed. Flag 0
		// requests no special hide behaviour.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	@SuppressWarnings("unused")
	public static boolean isUatBuildVariant() {
		return false;
	}

	public static boolean isConnectedToMobileNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		// With no active network the capabilities lookup yields null, and the null check below
		// turns that into false.
		Network activeNetwork = connectivityManager.getActiveNetwork();
		NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
		return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
	}

	public static boolean isConnectedToNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		Network activeNetwork = connectivityManager.getActiveNetwork();
		NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
		// Only Wi-Fi and cellular count, so a network on any other transport, such as Ethernet,
		// reports false.
		return networkCapabilities != null && (
				networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
						networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
	}

	public static String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes in that
			// encoding. A null string throws NullPointerException.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF drops the byte's sign, so -1 becomes 255 and gives "ff". A
				// value like 10 gives "a", which the loop pads to "0a", so each byte yields two
				// characters and a hash gives 32 in all.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				for (; h.length() < 2; h = "0" + h)
					;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getDeviceId(Context context) {
		String deviceId = getSystemId(context);
		Timber.i("DEVICE ID " + deviceId);
		return deviceId;
	}

	public final String getSystemId(Context context) {
		String deviceUniqueIdentifier = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// The random fallback is not stored, so a device without ANDROID_ID gets a new
		// 32-character id on every call.
		if (TextUtils.isEmpty(deviceUniqueIdentifier)) {
			deviceUniqueIdentifier = UUID.randomUUID().toString().replace("-", "");
		}

		return deviceUniqueIdentifier;
	}

	/**
	 * Rotates textView by degree, using given point of pivot point will be calculated which specifies
	 * centre of TextView's visible text.
	 *
	 * @param textView layout to rotate
	 * @param degree   to rotate
	 */
	public void rotateTextViewByTextBoundsCenter(TextView textView, float degree) {
		Rect textBounds = new Rect();
		textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), textBounds);
		textView.setPivotX(textBounds.left + (textBounds.width() / 2.0f));
		// getTextBounds measures relative to the baseline, so top is negative, and adding the
		// view's baseline moves the value into view coordinates. Example: baseline 40, top -30 and
		// height 36 give pivotY = -30 + 18 + 40 = 28.
		textView.setPivotY(textBounds.top + (textBounds.height() / 2.0f) + textView.getBaseline());
		textView.setRotation(degree);
	}

	public static boolean isActivityFinishingOrDestroyed(Activity activity) {
		boolean isActivityFinishingOrDestroyed = activity.isFinishing();

		isActivityFinishingOrDestroyed |= activity.isDestroyed();

		return isActivityFinishingOrDestroyed;
	}

	public static void unlockOrientation(Activity activity) {
		// SCREEN_ORIENTATION_USER hands rotation back to the user's system preference, undoing an
		// earlier fixed orientation.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}
}
