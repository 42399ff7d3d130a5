/*
 * Declares the app's own preferences file: login and session data, user and profile identifiers,
 * bookmark cache hashes, push and contact settings, and a few one-off flags. Each method names one
 * stored key, and the annotations give defaults where they are set.
 */
package pl.prilatro.obvolor.portal.managers;

import java.util.Set;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultStringSet;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface PreferencesManager {

    boolean privacyAccepted();

    String email();

    String applicationHash();

    String customerHash();

    String bookmarksWatchedCache();

    String bookmarkWatchedHash();

    String bookmarkRatingHash();

    String bookmarkReminderHash();

    String bookmarkFavouriteHash();

    /**
     * Both session times default to -1 when nothing has been stored, so "never stored" reads
     * differently from a stored zero.
     */
    @DefaultLong(-1)
    long httpSessionTill();

    @DefaultLong(-1)
    long httpSessionNow();

    String profileUid();

    String profile();

    @DefaultBoolean(false)
    boolean isKidsModeEnabled();

    String ipressoPushToken();

    String ipressoTenant();

    String ipressoContactId();

    String ipressoContactEmail();

    int ipressoContactType();

    String msisdn();

    @DefaultBoolean(false)
    boolean hasSeenCameraPermissionRationale();

    String cachedLoginResponse();

    String language();

    String apiToken();

    String tokenType();

    int userId();
    Set<String> role();
    int previouslyLoggedInUserId();

    @DefaultStringSet({})
    Set<String> firstLoginOnDevice();
}
