/*
 * Gives typed, key-bound access to one private SharedPreferences file named "PreferencesManager".
 * Each reader method on the outer class returns a field wrapper that carries a fixed key and a
 * default. edit() returns an editor whose methods return editor-field wrappers for the same keys.
 * Writes are staged and chained on that editor, because every editor field is typed back to
 * PreferencesManagerEditor_, and they are persisted only when the caller applies them through the
 * EditorHelper base. Reader and editor must spell each key identically; renaming a key on one side
 * only would split one setting across two stored entries.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

/**
 * Stateless apart from the SharedPreferences handed to the base helper. Each accessor builds a
 * fresh wrapper on every call, so holding a wrapper costs nothing and needs no caching.
 */
public final class PreferencesManager_
    extends SharedPreferencesHelper
{

    /**
     * The file name is fixed, so every instance reads and writes the same storage. Android keeps
     * one SharedPreferences object per name in the process, so separate instances see each other's
     * applied writes. MODE_PRIVATE limits the file to this application.
     */
    public PreferencesManager_(Context context) {
        super(context.getSharedPreferences("PreferencesManager", Context.MODE_PRIVATE));
    }

    /**
     * Each call creates an independent editor over the shared preferences. Nothing written through
     * it reaches storage until apply or commit is called on that editor, and two editors do not
     * see each other's pending changes.
     */
    public PreferencesManager_.PreferencesManagerEditor_ edit() {
        return new PreferencesManager_.PreferencesManagerEditor_(getSharedPreferences());
    }

    /**
     * String fields return the empty-string default when the key is absent. Through get() a caller
     * therefore cannot tell a missing key from a stored empty string; use the wrapper's exists()
     * if that difference matters.
     */
    public StringPrefField apiToken() {
        return stringField("apiToken", "");
    }

    public StringPrefField applicationHash() {
        return stringField("applicationHash", "");
    }

    public StringPrefField bookmarkFavouriteHash() {
        return stringField("bookmarkFavouriteHash", "");
    }

    public StringPrefField bookmarkRatingHash() {
        return stringField("bookmarkRatingHash", "");
    }

    public StringPrefField bookmarkReminderHash() {
        return stringField("bookmarkReminderHash", "");
    }

    public StringPrefField bookmarkWatchedHash() {
        return stringField("bookmarkWatchedHash", "");
    }

    public StringPrefField bookmarksWatchedCache() {
        return stringField("bookmarksWatchedCache", "");
    }

    public StringPrefField cachedLoginResponse() {
        return stringField("cachedLoginResponse", "");
    }

    public StringPrefField customerHash() {
        return stringField("customerHash", "");
    }

    public StringPrefField email() {
        return stringField("email", "");
    }

    /**
     * A new empty HashSet is built on every call to serve as the default, so no default instance
     * is shared between callers.
     */
    public StringSetPrefField firstLoginOnDevice() {
        return stringSetField("firstLoginOnDevice", new HashSet<String>(0));
    }

    public BooleanPrefField hasSeenCameraPermissionRationale() {
        return booleanField("hasSeenCameraPermissionRationale", false);
    }

    /**
     * Long fields here default to -1 rather than 0, so an absent value can be told apart from a
     * stored zero.
     */
    public LongPrefField httpSessionNow() {
        return longField("httpSessionNow", -1L);
    }

    /**
     * Shares the -1 default with httpSessionNow, so both read -1 together until something has been
     * written.
     */
    public LongPrefField httpSessionTill() {
        return longField("httpSessionTill", -1L);
    }

    public StringPrefField ipressoContactEmail() {
        return stringField("ipressoContactEmail", "");
    }

    public StringPrefField ipressoContactId() {
        return stringField("ipressoContactId", "");
    }

    /**
     * Int fields default to 0, so a stored 0 and a missing key read the same.
     */
    public IntPrefField ipressoContactType() {
        return intField("ipressoContactType", 0);
    }

    public StringPrefField ipressoPushToken() {
        return stringField("ipressoPushToken", "");
    }

    public StringPrefField ipressoTenant() {
        return stringField("ipressoTenant", "");
    }

    public BooleanPrefField isKidsModeEnabled() {
        return booleanField("isKidsModeEnabled", false);
    }

    public StringPrefField language() {
        return stringField("language", "");
    }

    public StringPrefField msisdn() {
        return stringField("msisdn", "");
    }

    /**
     * Shares the 0 default with userId; comparing the two before either is written gives equal
     * values.
     */
    public IntPrefField previouslyLoggedInUserId() {
        return intField("previouslyLoggedInUserId", 0);
    }

    /**
     * Boolean flags default to false until explicitly written true.
     */
    public BooleanPrefField privacyAccepted() {
        return booleanField("privacyAccepted", false);
    }

    public StringPrefField profile() {
        return stringField("profile", "");
    }

    public StringPrefField profileUid() {
        return stringField("profileUid", "");
    }

    /**
     * Set-valued like firstLoginOnDevice, with the same freshly built empty default.
     */
    public StringSetPrefField role() {
        return stringSetField("role", new HashSet<String>(0));
    }

    public StringPrefField tokenType() {
        return stringField("tokenType", "");
    }

    public IntPrefField userId() {
        return intField("userId", 0);
    }

    /**
     * Chainable editor for the same keys as the outer class. The generic self-type lets calls such
     * as apiToken().put(x).userId().put(y) stay on one editor before a single apply.
     */
    public static final class PreferencesManagerEditor_
        extends EditorHelper<PreferencesManager_.PreferencesManagerEditor_>
    {

        /**
         * Wraps the preferences passed in by edit(); the base helper opens the underlying
         * SharedPreferences.Editor that collects the staged writes.
         */
        public PreferencesManagerEditor_(SharedPreferences sharedPreferences_) {
            super(sharedPreferences_);
        }

        /**
         * Editor fields take no default; a default only matters when reading. The key must match
         * the reader's apiToken() key exactly.
         */
        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> apiToken() {
            return stringField("apiToken");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> applicationHash() {
            return stringField("applicationHash");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> bookmarkFavouriteHash() {
            return stringField("bookmarkFavouriteHash");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> bookmarkRatingHash() {
            return stringField("bookmarkRatingHash");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> bookmarkReminderHash() {
            return stringField("bookmarkReminderHash");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> bookmarkWatchedHash() {
            return stringField("bookmarkWatchedHash");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> bookmarksWatchedCache() {
            return stringField("bookmarksWatchedCache");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> cachedLoginResponse() {
            return stringField("cachedLoginResponse");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> customerHash() {
            return stringField("customerHash");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> email() {
            return stringField("email");
        }

        /**
         * Stages a whole string set for the key; the value is replaced, not merged with the stored
         * set.
         */
        public StringSetPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> firstLoginOnDevice() {
            return stringSetField("firstLoginOnDevice");
        }

        public BooleanPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> hasSeenCameraPermissionRationale() {
            return booleanField("hasSeenCameraPermissionRationale");
        }

        /**
         * The key must stay equal to the reader's httpSessionNow(), or the reader keeps returning
         * its -1 default.
         */
        public LongPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> httpSessionNow() {
            return longField("httpSessionNow");
        }

        public LongPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> httpSessionTill() {
            return longField("httpSessionTill");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> ipressoContactEmail() {
            return stringField("ipressoContactEmail");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> ipressoContactId() {
            return stringField("ipressoContactId");
        }

        /**
         * Writes an int; the reader treats an unwritten key as 0.
         */
        public IntPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> ipressoContactType() {
            return intField("ipressoContactType");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> ipressoPushToken() {
            return stringField("ipressoPushToken");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> ipressoTenant() {
            return stringField("ipressoTenant");
        }

        public BooleanPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> isKidsModeEnabled() {
            return booleanField("isKidsModeEnabled");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> language() {
            return stringField("language");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> msisdn() {
            return stringField("msisdn");
        }

        public IntPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> previouslyLoggedInUserId() {
            return intField("previouslyLoggedInUserId");
        }

        public BooleanPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> privacyAccepted() {
            return booleanField("privacyAccepted");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> profile() {
            return stringField("profile");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> profileUid() {
            return stringField("profileUid");
        }

        public StringSetPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> role() {
            return stringSetField("role");
        }

        public StringPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> tokenType() {
            return stringField("tokenType");
        }

        /**
         * The last staged write for a key before apply wins if the same field is put twice.
         */
        public IntPrefEditorField<PreferencesManager_.PreferencesManagerEditor_> userId() {
            return intField("userId");
        }

    }

}
