/*
 * Builds the Cast framework configuration. The receiver application id comes from a string
 * resource, and both the media notification and the expanded controller open
 * CastExpandedControlsActivity. Saved sessions are resumed, and no session providers are added
 * beyond the framework's own.
 */
package pl.prilatro.obvolor.portal.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Collections;
import java.util.List;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.CastExpandedControlsActivity;

/**
 * To be used for Cast application context initialization where needed. This class provides the
 * receiver application ID for the cast framework to use.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        String receiverAppId = context.getString(R.string.cast_app_id);

        // Tapping the media notification opens the same activity that serves as the expanded
        // controller below.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(CastExpandedControlsActivity.class.getName())
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(CastExpandedControlsActivity.class.getName())
                .build();

        // setResumeSavedSession(true) lets the framework rejoin a previously saved Cast session
        // instead of requiring a new connection.
        return new CastOptions.Builder()
                .setReceiverApplicationId(receiverAppId)
                .setCastMediaOptions(mediaOptions)
                .setResumeSavedSession(true)
                .build();
    }

    /**
     * The empty list leaves only the framework's default Cast session provider.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return Collections.emptyList();
    }
}
