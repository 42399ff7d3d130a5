/*
 * Holds the subscriber's profiles and the currently selected profile. The selected profile is kept
 * in preferences as Gson JSON along with its uid, while the profile list comes from the volatile
 * subscriberDetail supplied through setSubscriberDetail. Create, update and remove requests go
 * through the client and are handled on the main thread. The handlers edit the list in place and
 * post ProfileAdded, ProfileUpdated or ProfileRemoved events carrying list positions. Known API
 * error codes become ShowError events, and other errors go to errorManager. Updating or removing
 * the selected profile calls appStateController.initializeIfNeeded.
 */
package pl.prilatro.obvolor.portal.managers;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfileAvatarPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo;
import pl.draribex.foapp.domain.model.Profile;
import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.network.BaseRestClient;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;

@EBean(scope = EBean.Scope.Singleton)
public class ProfileManager {

    @Pref
    public PreferencesManager_ preferencesManager;

    @Bean
    public EventBus bus;

    @Bean
    public IxdaDorClient client;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public AppStateController appStateController;

    @Bean
    public Strings strings;

    /**
     * Fallback palette used by getProfileColor, cycled by the profile's list position when its
     * colour string cannot be parsed.
     */
    public final int[] colors = new int[]{0xFF008EA6, 0xFFF4225F, 0xFFFFFFFF};

    /**
     * Null means no subscriber is loaded. getProfiles then returns an empty list, and the active
     * id getters return null.
     */
    public volatile SubscriberDetail subscriberDetail;

    @Nullable
    public String getProfileUid() {
        return preferencesManager.profileUid().exists() ? preferencesManager.profileUid().get() : null;
    }

    @Nullable
    public String getProfileToken() {
        // Reads the token from the stored profile JSON, not from subscriberDetail, and parses that
        // JSON on each getProfile call.
        return getProfile() != null ? getProfile().getToken() : null;
    }

    public Profile getProfileById(int profileId) {
        // Returns the first profile with this id, or null. With no subscriber detail the list is
        // empty, so the result is null.
        return Iterables.tryFind(getProfiles(), p -> p != null && p.getId() == profileId).orNull();
    }

    public boolean isDefault(Profile current) {
        // Compares against the stored uid rather than the stored profile JSON; current must not be
        // null.
        final String profileUid = preferencesManager.profileUid().getOr("");
        return profileUid.equals(current.getUid());
    }

    /**
     * A null or empty uid deletes the key. An equal uid is not written again, so repeat calls from
     * setProfile and updateProfileWithSubscriberDetail cost nothing.
     */
    public final void saveProfileUid(String profileUid) {
        if (TextUtils.isEmpty(profileUid)) {
            preferencesManager.profileUid().remove();
        } else if (!profileUid.equals(getProfileUid())) {
            preferencesManager.profileUid().put(profileUid);
        }
    }

    /**
     * For an unknown id, uid, token, colour and adult-pin values come from Profile.EMPTY, but the
     * request still targets profileId. A null avatarId sends no avatar. Non-API errors go to
     * errorManager. API errors are shown only for the name-length code; all others go to errorManager.
     */
    public void updateProfile(final int profileId, final String name, final Integer avatarId, boolean parentalControlDisabled) {
        Profile profile = getProfileById(profileId);
        if (profile == null) {
            profile = Profile.Companion.getEMPTY();
        }

        final ProfileAvatarPojo avatar = avatarId == null ? null : new ProfileAvatarPojo(avatarId, null);
        final ProfilePojo dto = new ProfilePojo(profile.getId(), name,
            profile.getUid(), profile.getToken(), profile.getColor(), null, parentalControlDisabled,
            profile.getAdultPinDisabled(), avatar, null);

        // On success onProfileUpdated swaps the matching list entry; the error lambda receives the
        // throwable the client emits.
        client.updateProfile(profileId, dto)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::onProfileUpdated,
                    e -> {
                        if (!(e instanceof ApiException)) {
                            errorManager.onError(this, e);
                            return;
                        }
                        final ApiException ex = (ApiException) e;
                        if (ErrorCode.PROFILE_NAME_LENGTH_LIMIT_EXCEEDED.equals(ex.getErrorCode())) {
                            showError(Strings.formatErrorMessage(ex,strings.get(R.string.profile_name_length_limit_exceeded)));
                        } else {
                            errorManager.onError(this, e);
                        }
                    }
                );
    }

    public boolean isAdultPinDisabled() {
        // Returns false when there is no subscriber detail or no profile matches the active
        // profile id.
        if (subscriberDetail != null) {
            final int activeProfileId = subscriberDetail.getActiveProfileId();
            for (Profile profile : subscriberDetail.getProfiles()) {
                if (profile.getId() == activeProfileId) {
                    return profile.getAdultPinDisabled();
                }
            }
        }
        return false;
    }

    public void createNewProfile(final String name, final Integer avatarId, boolean parentalControlDisabled) {
        final ProfileAvatarPojo avatar = avatarId == null ? null : new ProfileAvatarPojo(avatarId, null);
        // Sends only the name, the parental-control flag and the optional avatar; every other
        // field is null.
        final ProfilePojo dto = new ProfilePojo(null, name, null, null, null, null, parentalControlDisabled,null, avatar, null);

        client.createProfile(dto)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileCreated, this::onCreateProfileFailed);
    }

    @Background
    public void removeProfile(final int profileId) {
        // A successful removal is handled on the main thread by onProfileRemoved with the same id.
        client.removeProfile(profileId).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onProfileRemoved(profileId),
                e -> errorManager.onError(this, e));
    }

    @Nullable
    public final SubscriberDetail getSubscriberDetail() {
        return subscriberDetail;
    }

    /**
     * A null detail clears the stored uid. Otherwise the stored profile is replaced only when
     * shouldUpdateProfile holds. For example, with uid "a" stored and a stored profile that has a
     * token, a new detail whose active profile differs leaves the stored profile unchanged.
     */
    public void setSubscriberDetail(SubscriberDetail subscriberDetail) {
        this.subscriberDetail = subscriberDetail;
        SubscriberDetail currentSubscriberDetail = getSubscriberDetail();
        if (currentSubscriberDetail == null) {
            saveProfileUid(null);
            return;
        }
        if (!shouldUpdateProfile())
            return;

        updateProfileWithSubscriberDetail();
    }

    public final void updateProfileWithSubscriberDetail() {
        // If no profile carries the active id, nothing stored changes. setProfile already saves
        // the uid, so the following saveProfileUid call finds it equal and does nothing.
        int activeProfileId = subscriberDetail.getActiveProfileId();
        for (Profile profile : subscriberDetail.getProfiles()) {
            if (profile.getId() == activeProfileId) {
                setProfile(profile);
                saveProfileUid(profile.getUid());
                break;
            }
        }
    }

    public final boolean shouldUpdateProfile() {
        // True when no uid is stored, or when a profile is stored but its token is null.
        return TextUtils.isEmpty(preferencesManager.profileUid().getOr("")) || (getProfile() != null && getProfile().getToken() == null);
    }

    public int getProfileColor(Profile profile) {
        try {
            // Both a malformed and a null colour string throw, and either is caught here.
            return Color.parseColor(profile.getColor());
        } catch (Exception e) {
            // Falls back to the profile's list position, or to the profile count when the profile
            // is null or not found, then wraps by palette size. For example, the fifth profile
            // (index 4) gets colors[1], and an unknown profile among two gets colors[2].
            int index = profile == null || getProfiles() == null ? countProfiles() : indexOf(profile);
            if (index < 0) {
                index = countProfiles();
            }
            return colors[index % colors.length];
        }
    }

    /**
     * A profile whose id is Profile.NO_ID never matches, so its index is -1.
     */
    public final int indexOf(Profile profile) {
        return Iterables.indexOf(getProfiles(), new Predicate<Profile>() {
            @Override
            public boolean apply(Profile other) {
                return (other != null && profile.getId() != Profile.NO_ID
                        && (other.getId() == profile.getId()));
            }
        });
    }

    public int countProfiles() {
        return getProfiles() == null ? 0 : getProfiles().size();
    }

    @Nullable
    public List<Profile> getProfiles() {
        // Returns an immutable empty list when no detail is set; otherwise returns the detail's
        // own list, which the on* handlers mutate in place.
        if (getSubscriberDetail() == null) {
            return Collections.emptyList();
        }
        return getSubscriberDetail().getProfiles();
    }

    @Nullable
    public String getProfileName() {
        return getProfile() != null ? getProfile().getName() : null;
    }

    /**
     * Returns 0 when there is no profile or its id is Profile.NO_ID.
     */
    public int getProfileId() {
        return getProfile() != null && getProfile().getId() != Profile.NO_ID ?  getProfile().getId() : 0;
    }

    @Nullable
    public Integer getActiveProfileId() {
        if (subscriberDetail != null) {
            return subscriberDetail.getActiveProfileId();
        }
        return null;
    }

    @Nullable
    public Integer getActiveSubscriberId() {
        if (subscriberDetail != null) {
            return subscriberDetail.getId();
        }
        return null;
    }

    @Nullable
    public Profile getProfile() {
        // Deserializes on every call, so each call returns a new Profile object rather than a
        // shared cached one.
        String json = preferencesManager.profile().getOr(null);
        if (json != null) {
            return BaseRestClient.getGson().fromJson(json, Profile.class);
        }
        return null;
    }

    public void setProfile(Profile profile) {
        // The uid is saved before the JSON, so both preference keys describe the same profile.
        saveProfileUid(profile.getUid());
        preferencesManager.profile().put(BaseRestClient.getGson().toJson(profile));
    }

    @UiThread
    public void onProfileCreated(Profile profile) {
        if (getProfiles() == null) return;

        // The local add is followed by a full refetch, and setSubscriberDetail then replaces the
        // list with the server's version.
        getProfiles().add(profile);
        client.getSubscriberDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberDetail -> {
                    setSubscriberDetail(subscriberDetail);
                    // The position is the last index of the refreshed list, and
                    // profile.getAvatar() must be non-null here.
                    bus.post(new ProfileAdded(getProfiles().size() - 1, profile.getUid(), profile.getAvatar().getId()));
                }, e -> errorManager.onError(this, e));
    }

    @UiThread
    public void onProfileUpdated(Profile profile) {

        if (getProfiles() == null) return;

        int index = Iterables.indexOf(getProfiles(), new Predicate<Profile>() {
            @Override
            public boolean apply(Profile p) {
                return p != null && p.getId() == profile.getId();
            }
        });

        // An id not in the list is ignored, and no event is posted.
        if (index >= 0) {
            // The entry is replaced at the same index, so the posted position still refers to the
            // same slot.
            getProfiles().remove(index);
            getProfiles().add(index, profile);

            bus.post(new ProfileUpdated(index));

            // Matches on the stored uid, so only an update to the selected profile triggers
            // reinitialization.
            if (profile.getUid().equals(getProfileUid())) {
                appStateController.initializeIfNeeded();
            }
        }
    }

    @UiThread
    public void onProfileRemoved(int profileId) {
        if (getProfiles() == null) return;

        int index = Iterables.indexOf(getProfiles(), new Predicate<Profile>() {
            @Override
            public boolean apply(Profile p) {
                return p != null && p.getId() == profileId;
            }
        });

        if (index >= 0) {
            // The position is taken before removal, so ProfileRemoved names the slot the profile
            // occupied.
            Profile profile = getProfiles().remove(index);
            bus.post(new ProfileRemoved(index));
            if (profile.getUid().equals(getProfileUid())) {
                appStateController.initializeIfNeeded();
            }
        }
    }

    @UiThread
    public void onCreateProfileFailed(Throwable e) {
        // Three API codes map to localized messages; any other code and any non-API error go to
        // errorManager.
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            final String errorCode = ae.getErrorCode();

            if (ErrorCode.PROFILE_LIMIT_EXCEEDED.equals(errorCode)) {
                showError(Strings.formatErrorMessage(ae,strings.get(R.string.profile_limit_exceeded)));
            } else if (ErrorCode.PROFILE_NAME_LENGTH_LIMIT_EXCEEDED.equals(errorCode)) {
                showError(Strings.formatErrorMessage(ae,strings.get(R.string.profile_name_length_limit_exceeded)));
            } else if (ErrorCode.PROFILE_ALREADY_EXISTS.equals(errorCode)) {
                showError(Strings.formatErrorMessage(ae, strings.get(R.string.profile_already_exists)));
            } else {
                errorManager.onError(this, e);
            }
        } else {
            errorManager.onError(this, e);
        }
    }

    @SupposeUiThread
    public void showError(String message) {
        bus.post(new ShowError(message));
    }

    public static class ProfileUpdated {
        public final int position;

        public ProfileUpdated(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class ProfileRemoved {
        public final int position;

        public ProfileRemoved(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Posted after a creation with the new profile's list position, uid and avatar id.
     */
    public static class ProfileAdded {
        public final int position;
        public final String prfoileUid;
        public final Integer avatarId;

        public ProfileAdded(int position, String prfoileUid, Integer avatarId) {
            this.position = position;
            this.prfoileUid = prfoileUid;
            this.avatarId = avatarId;
        }

        public Integer getAvatarId() {
            return avatarId;
        }

        public int getPosition() {
            return position;
        }

        public String getPrfoileUid() {
            return prfoileUid;
        }
    }

    public static class ShowError {
        public final String text;

        public ShowError(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
