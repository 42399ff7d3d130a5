/*
 * A profile picker screen built with AndroidAnnotations: the generated subclass injects the @Bean
 * and @Pref fields, binds the @ViewById views, saves the @InstanceState fields with the fragment's
 * state and then runs setup. The fragment acts as the provider for both grid adapters, which ask
 * it for counts and items and pass taps back to it. The edited* fields hold the editor's draft:
 * openEditor fills them, the avatar picker changes the avatar ones, and editorAccept hands the
 * draft to ProfileManager. Each change ends in update, which sets the views' visibility again and
 * makes both adapters re-query the provider methods. Bus events reach the handlers at the bottom
 * only between onResume and onPause.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.draribex.foapp.domain.model.Profile;
import pl.draribex.foapp.domain.model.ProfileAvatar;
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.AppStateController;
import pl.prilatro.obvolor.portal.managers.AvatarsManager;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.views.AvatarPlaceholder;
import pl.prilatro.obvolor.portal.views.adapters.AvatarAdapter;
import pl.prilatro.obvolor.portal.views.adapters.ProfileAdapter;

/**
 * The subscriber's profiles: pick the one to watch as, or, in edit mode, create, rename (with
 * avatar and kids flag) and remove them. A pick switches the app to that profile (and to kids mode
 * for a kids profile).
 */
@DataBound
@EFragment(R.layout.profiles_list)
public class ProfilesFragment extends BaseFragment implements ProfileAdapter.ProfileProvider, AvatarAdapter.AvatarProvider {

    /**
     * Span of the profile grid; for example, five profiles plus the add tile fill two rows of
     * three.
     */
    public static final int PROFILES_COLUMNS = 3;
    /**
     * Span of the avatar picker's grid.
     */
    public static final int AVATARS_COLUMNS = 4;

    /**
     * Generated preferences wrapper; selectProfile writes the kids-mode flag through it.
     */
    @Pref
    public PreferencesManager_ preferencesManager;

    /**
     * Set after a login: the screen can only be left by picking a profile.
     */
    @FragmentArg
    public boolean shouldForceUserToSelectProfile;

    /**
     * Both adapters get this fragment as their provider in setup and call back into it for every
     * tile.
     */
    @Bean
    public ProfileAdapter profileAdapter;
    @Bean
    public AvatarAdapter avatarAdapter;
    @Bean
    public EventBus bus;
    @Bean
    public LoginManager loginManager;
    @Bean
    public ToastUtils toastUtils;
    @Bean
    public ImageLoaderBridge imageLoaderBridge;
    @Bean
    public ProfileManager profileManager;
    @Bean
    public AppStateController appStateController;
    @Bean
    public AvatarsManager avatarsManager;
    @Bean
    public OfflineCache offlineCache;
    @Bean
    public IxdaDorClient client;

    /**
     * Saved with the instance state, so edit mode survives recreation; it decides whether a tile
     * tap edits or selects, and whether the add tile appears.
     */
    @InstanceState
    public boolean isInEditMode;
    @InstanceState
    public boolean isCurrentProfileKid;
    /**
     * Draft kids flag; editorAccept takes it from the checkbox rather than from this field.
     */
    @InstanceState
    public boolean editedKid;
    /**
     * Null while the editor creates a new profile.
     */
    @InstanceState
    public Integer editedId;
    /**
     * Draft name shown in the editor title and the remover; editorAccept replaces it with the
     * trimmed input.
     */
    @InstanceState
    public String editedName;
    /**
     * True for the main profile type, which hides the remove button and shows mainProfileInfo.
     */
    @InstanceState
    public boolean editedIsDefault;
    /**
     * URL of the draft's avatar, used only to draw it; onAvatarClicked replaces it.
     */
    @InstanceState
    public String editedAvatarUrl;
    /**
     * Avatar id sent on accept; null for a new profile until one is picked, so isCurrent marks no
     * tile.
     */
    @InstanceState
    public Integer editedAvatarId;

    /**
     * Bound by an explicit id; the other views are bound by ids matching their field names.
     */
    @ViewById(R.id.profiles_recycler_view)
    public RecyclerView recyclerView;
    @ViewById
    public TextView title;
    @ViewById
    public EditText name;
    @ViewById
    public TextView editorTitle;
    @ViewById
    public TextView editorAccept;
    @ViewById
    public TextView removerName;
    @ViewById
    public AppCompatImageView avatar;
    @ViewById
    public AppCompatImageView removerAvatar;
    @ViewById
    public View editProfiles;
    @ViewById
    public View logout;
    @ViewById
    public View remove;
    @ViewById
    public View editor;
    @ViewById
    public TextView nameError;
    @ViewById
    public View remover;
    @ViewById
    public View avatarPicker;
    @ViewById
    public View mainProfileInfo;
    /**
     * Shown by update while avatars load, so taps are blocked until the AvatarsManager.Changed
     * handler refreshes.
     */
    @ViewById
    public View touchLock;
    @ViewById
    public RecyclerView avatarRecycler;
    @ViewById
    public AppCompatCheckBox kidCheckbox;
    @ViewById
    public View bottomSeparator;
    @ViewById
    public AppCompatImageView closeButton;

    /**
     * Runs once the views are bound; the providers are set before the adapters are attached,
     * because an attached adapter calls back into this fragment.
     */
    @AfterViews
    public void setup() {
        profileAdapter.setProfileProvider(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), PROFILES_COLUMNS));
        recyclerView.setAdapter(profileAdapter);

        avatarAdapter.setProfileProvider(this);
        avatarRecycler.setLayoutManager(new GridLayoutManager(getActivity(), AVATARS_COLUMNS));
        avatarRecycler.setAdapter(avatarAdapter);

        // With no close button, the screen can be left only through selectProfile or logout, the
        // two other paths to removeSelf.
        closeButton.setVisibility(shouldForceUserToSelectProfile ? View.GONE : View.VISIBLE);
        title.setText(profileManager.getProfileName());
        // Hides the bottom bar for as long as this screen exists; onDestroy shows it again.
        bus.post(new ToggleBottomNavigationEvent(false));
        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so the bus handlers below run only then.
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the hide posted in setup.
        bus.post(new ToggleBottomNavigationEvent(true));
        super.onDestroy();
    }

    /**
     * Shows the list, the editor or the remover as the state says.
     */
    public void update() {
        // Whether the editor is open comes from its view's visibility, since no field tracks it.
        final boolean editing = editor.getVisibility() == View.VISIBLE;
        // Only a logged-in user gets the edit toggle.
        editProfiles.setVisibility(loginManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        // Logout is hidden in edit mode and while the editor is open; the separator follows it.
        logout.setVisibility(isInEditMode || editing ? View.GONE : View.VISIBLE);
        bottomSeparator.setVisibility(logout.getVisibility());
        touchLock.setVisibility(avatarsManager.isLoading() ? View.VISIBLE : View.GONE);
        // Both grids re-query countProfile/getProfile and countAvatar/getAvatar.
        profileAdapter.notifyDataSetChanged();
        avatarAdapter.notifyDataSetChanged();
    }

    // ----------------------------------------------------------------------
    // PROFILE LIST
    // ----------------------------------------------------------------------

    @Override
    public int countProfile() {
        // One extra slot for the add tile; for example, 3 profiles in edit mode with a maximum of
        // 5 give 4 tiles, and getProfile(3) returns null.
        return profileManager.countProfiles() + (canCreateProfiles() ? 1 : 0);
    }

    /**
     * Null for the position after the last profile: the add tile.
     */
    @Override
    public Profile getProfile(int position) {
        final List<Profile> profiles = profileManager.getProfiles();
        return position < profiles.size() ? profiles.get(position) : null;
    }

    @Override
    public void onProfileClicked(Profile profile) {
        // A null profile is the add tile, so it opens the editor for a new profile.
        if (profile == null) {
            openEditor(null);
        } else if (isInEditMode) {
            openEditor(profile);
        } else {
            selectProfile(profile);
        }
    }

    @Override
    public int getProfileColor(Profile profile) {
        return profileManager.getProfileColor(profile);
    }

    @Override
    public boolean canCreateProfiles() {
        // The add tile needs edit mode, API info in the offline cache, and fewer profiles than its
        // maximum; with no cached info, no profile can be added.
        final ApiInfo apiInfo = offlineCache.getApiInfo();
        return isInEditMode && apiInfo != null && profileManager.countProfiles() < apiInfo.getMaxProfilesCount();
    }

    @Override
    public boolean isInEditMode() {
        return isInEditMode;
    }

    /**
     * Switches the app to the profile: the profile's uid goes with every request from now on.
     */
    public void selectProfile(Profile profile) {
        profileManager.setProfile(profile);
        // The kids flag is written before the app state is re-initialised and ChangeProfileEvent
        // is posted, so both run with the new value already in preferences.
        preferencesManager.isKidsModeEnabled().put(profile.isKid());
        appStateController.initializeIfNeeded(true, true);
        bus.post(new ChangeProfileEvent());
        removeSelf();
    }

    @Click
    public void editProfiles() {
        // Flips the mode, swaps the button label, and update adds or removes the add tile.
        isInEditMode = !isInEditMode;
        ((TextView) editProfiles).setText(isInEditMode ? R.string.finish_edit : R.string.edit_profiles);
        update();
    }

    @Click
    public void logout() {
        // Logs out, then closes the screen.
        loginManager.logout();
        removeSelf();
    }

    @Click(R.id.close_button)
    public void closeButtonClicked() {
        removeSelf();
    }

    // ----------------------------------------------------------------------
    // EDITOR
    // ----------------------------------------------------------------------

    /**
     * Opens the editor for the profile, or for a new one when it is null.
     */
    public void openEditor(Profile profile) {
        // A null id marks the draft as a new profile; editorAccept then creates instead of
        // updating.
        editedId = profile == null ? null : profile.getId();
        editedName = profile == null ? "" : profile.getName();
        editedKid = profile != null && profile.isKid();
        editedIsDefault = profile != null && Profile.MAIN_PROFILE_TYPE.equals(profile.getType());
        editedAvatarId = profile == null ? null : profile.getAvatar().getId();
        editedAvatarUrl = profile == null ? null : profile.getAvatar().getUrl();

        editorTitle.setText(profile == null ? getString(R.string.profile_add) : editedName);
        name.setText(editedName);
        kidCheckbox.setChecked(editedKid);
        nameError.setVisibility(View.GONE);
        // Remove is offered only for an existing profile that is not the main one; a new profile
        // and the main profile both hide it.
        remove.setVisibility(profile != null && !editedIsDefault ? View.VISIBLE : View.GONE);
        mainProfileInfo.setVisibility(editedIsDefault ? View.VISIBLE : View.GONE);
        showAvatar(avatar, editedName, editedAvatarUrl, profile);
        editor.setVisibility(View.VISIBLE);
        update();
    }

    /**
     * Loads the avatar URL into the view, with a placeholder drawn from the name and the profile's
     * colour for when there is no image.
     */
    public final void showAvatar(AppCompatImageView view, String name, String url, Profile profile) {
        imageLoaderBridge.fromAvatarUrl(url)
                .placeholder(new AvatarPlaceholder(name, profileManager.getProfileColor(profile)))
                .loadInto(view);
    }

    @Click
    public void editorAccept() {
        // Trimmed first, so a name of only spaces counts as empty: the error shows and the editor
        // stays open.
        final String newName = name.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            nameError.setVisibility(View.VISIBLE);
            return;
        }
        editedName = newName;
        editedKid = kidCheckbox.isChecked();
        // closeEditor refreshes at once; the ProfileAdded and ProfileUpdated handlers refresh
        // again when those events arrive.
        if (editedId == null) {
            profileManager.createNewProfile(newName, editedAvatarId, editedKid);
        } else {
            profileManager.updateProfile(editedId, newName, editedAvatarId, editedKid);
        }
        closeEditor();
    }

    @Click
    public void editorCancel() {
        closeEditor();
    }

    /**
     * Hides all three layers: the editor, the picker and the remover.
     */
    public final void closeEditor() {
        editor.setVisibility(View.GONE);
        avatarPicker.setVisibility(View.GONE);
        remover.setVisibility(View.GONE);
        update();
    }

    @Click
    public void avatar() {
        // The grid and touch lock are not refreshed here; that waits for the
        // AvatarsManager.Changed handler.
        avatarPicker.setVisibility(View.VISIBLE);
        avatarsManager.load();
    }

    @Click
    public void remove() {
        // Reached only for an existing profile, since openEditor hides remove otherwise; the
        // profile is looked up only for its colour.
        final Profile profile = profileManager.getProfileById(editedId);
        removerName.setText(editedName);
        showAvatar(removerAvatar, editedName, editedAvatarUrl, profile);
        remover.setVisibility(View.VISIBLE);
    }

    @Click
    public void removerAccept() {
        // Removes the profile and closes the editor as well as the remover.
        profileManager.removeProfile(editedId);
        closeEditor();
    }

    @Click
    public void removerCancel() {
        // Returns to the editor, which stays open.
        remover.setVisibility(View.GONE);
    }

    // ----------------------------------------------------------------------
    // AVATAR PICKER
    // ----------------------------------------------------------------------

    /**
     * The name of another profile that uses the avatar, or null when it is free.
     */
    @Override
    public String getUserNameForAvatar(Integer id) {
        // The profile being edited is skipped, so its own avatar counts as free; for example, with
        // A on avatar 7 and B being edited on avatar 9, id 9 gives null and id 7 gives A's name.
        for (Profile profile : profileManager.getProfiles()) {
            if (profile.getAvatar().getId() == id && (editedId == null || profile.getId() != editedId)) {
                return profile.getName();
            }
        }
        return null;
    }

    @Override
    public ProfileAvatar getAvatar(int position) {
        return avatarsManager.getAvatars().get(position);
    }

    @Override
    public boolean isCurrent(ProfileAvatar avatar) {
        return editedAvatarId != null && editedAvatarId == avatar.getId();
    }

    @Override
    public int countAvatar() {
        return avatarsManager.getAvatars().size();
    }

    @Override
    public void onAvatarClicked(ProfileAvatar profileAvatar) {
        // Updates only the draft; the change is sent to ProfileManager by editorAccept.
        editedAvatarId = profileAvatar.getId();
        editedAvatarUrl = profileAvatar.getUrl();
        // Redrawn with the name as currently typed, not editedName; -1 is passed for a new
        // profile.
        showAvatar(avatar, name.getText().toString(), editedAvatarUrl, profileManager.getProfileById(editedId == null ? -1 : editedId));
        avatarPicker.setVisibility(View.GONE);
        update();
    }

    // ----------------------------------------------------------------------
    // EVENTS
    // ----------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ProfileAdded event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ProfileUpdated event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ProfileRemoved event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ShowError event) {
        // Shows the error as a dialog bound to the view's lifecycle.
        toastUtils.showErrorDialogWithReport(requireActivity(), getViewLifecycleOwner().getLifecycle(), event.getText(),
                pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.PopupType.ERROR_INFO, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AvatarsManager.Changed event) {
        update();
    }

    /**
     * Posted when the user switches to another profile.
     */
    public static class ChangeProfileEvent {
    }

    /**
     * Shows or hides the main screen's bottom bar; the profiles screen hides it while shown.
     */
    public static class ToggleBottomNavigationEvent {
        /**
         * False while the profiles screen is shown, true again when it is destroyed.
         */
        public final boolean visible;

        public ToggleBottomNavigationEvent(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
