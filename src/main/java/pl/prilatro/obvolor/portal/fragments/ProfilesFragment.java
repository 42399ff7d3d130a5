package pl.prilatro.obvolor.portal.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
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
 * Chooses the profile to use and edits the profiles: in edit mode a tap opens the editor (name,
 * avatar, kid flag, remove) and the last tile adds a profile. Choosing a profile is client-side:
 * the profile is stored, the kids flag follows it and the app state is loaded again for it.
 */
@DataBound
@EFragment(R.layout.profiles_list)
public class ProfilesFragment extends BaseFragment
        implements ProfileAdapter.ProfileProvider, AvatarAdapter.AvatarProvider {

    public static final int COLUMNS = 3;

    @FragmentArg
    public boolean shouldForceUserToSelectProfile;

    @Pref
    public PreferencesManager_ preferencesManager;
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

    @InstanceState
    public boolean isInEditMode;
    @InstanceState
    public boolean isCurrentProfileKid;
    @InstanceState
    public boolean editedKid;
    /**
     * Null while a new profile is edited.
     */
    @InstanceState
    public Integer editedId;
    /**
     * Null while the editor is closed.
     */
    @InstanceState
    public String editedName;
    @InstanceState
    public boolean editedIsDefault;
    @InstanceState
    public String editedAvatarUrl;
    @InstanceState
    public Integer editedAvatarId;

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

    @AfterViews
    public void setup() {
        bus.post(new ToggleBottomNavigationEvent(false));
        Profile current = profileManager.getProfile();
        isCurrentProfileKid = current != null && current.isKid();

        profileAdapter.setProfileProvider(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        recyclerView.setAdapter(profileAdapter);

        avatarAdapter.setProfileProvider(this);
        avatarRecycler.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        avatarRecycler.setAdapter(avatarAdapter);

        closeButton.setVisibility(shouldForceUserToSelectProfile ? View.GONE : View.VISIBLE);
        avatarsManager.load();
        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        bus.post(new ToggleBottomNavigationEvent(true));
        super.onDestroy();
    }

    public final void update() {
        boolean editorOpen = editedName != null;
        title.setVisibility(editorOpen ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(editorOpen ? View.GONE : View.VISIBLE);
        editProfiles.setVisibility(editorOpen || isInEditMode ? View.GONE : View.VISIBLE);
        logout.setVisibility(editorOpen || isInEditMode ? View.GONE : View.VISIBLE);
        bottomSeparator.setVisibility(editorOpen || isInEditMode ? View.GONE : View.VISIBLE);
        editor.setVisibility(editorOpen ? View.VISIBLE : View.GONE);
        touchLock.setVisibility(View.GONE);
        if (editorOpen) {
            name.setText(editedName);
            kidCheckbox.setChecked(editedKid);
            remove.setVisibility(editedId != null && !editedIsDefault ? View.VISIBLE : View.GONE);
            mainProfileInfo.setVisibility(editedId != null && editedIsDefault ? View.VISIBLE : View.GONE);
            loadAvatar(avatar, editedAvatarUrl, editedName);
        } else {
            avatarPicker.setVisibility(View.GONE);
            remover.setVisibility(View.GONE);
        }
        nameError.setVisibility(View.GONE);
        profileAdapter.notifyDataSetChanged();
    }

    public final void loadAvatar(AppCompatImageView target, String url, String profileName) {
        int color = editedId != null ? getProfileColor(profileManager.getProfileById(editedId)) : getProfileColor(null);
        imageLoaderBridge.fromAvatarUrl(url)
                .placeholder(new AvatarPlaceholder(profileName, color))
                .loadInto(target);
    }

    public final void openEditor(Profile profile) {
        if (profile == null) {
            editedId = null;
            editedName = "";
            editedKid = false;
            editedIsDefault = false;
            editedAvatarUrl = null;
            editedAvatarId = null;
        } else {
            editedId = profile.getId();
            editedName = profile.getName();
            editedKid = profile.isKid();
            editedIsDefault = Profile.MAIN_PROFILE_TYPE.equals(profile.getType());
            editedAvatarUrl = profile.getAvatar().getUrl();
            editedAvatarId = profile.getAvatar().getId();
        }
        editorTitle.setText(profile == null ? ResProvider.INSTANCE.getString(R.string.profile_add) : profile.getName());
        update();
    }

    public final void closeEditor() {
        editedName = null;
        editedId = null;
        update();
    }

    /**
     * The chosen profile becomes current, the kids flag follows it and the app state (menus,
     * categories) is loaded again for it; a switch between kids and adults recreates the screen
     * for its theme.
     */
    public final void selectProfile(Profile profile) {
        profileManager.setProfile(profile);
        boolean kidsModeChanged = preferencesManager.isKidsModeEnabled().get() != profile.isKid();
        preferencesManager.isKidsModeEnabled().put(profile.isKid());
        isCurrentProfileKid = profile.isKid();
        bus.post(new ChangeProfileEvent());
        appStateController.initializeIfNeeded(true, true);
        removeSelf();
        if (kidsModeChanged && getActivity() != null) {
            getActivity().recreate();
        } else if (getMainActivity() != null) {
            getMainActivity().showHome();
        }
    }

    @Click
    public void editProfiles() {
        isInEditMode = true;
        update();
    }

    @Click
    public void logout() {
        toastUtils.showYesNoDialog(getActivity(), getViewLifecycleOwner().getLifecycle(), R.string.logout_question, new ToastUtils.OnYesNoClickedListener() {
            @Override
            public void yes() {
                loginManager.logout();
            }
        }, false, ReportPopupEventUseCase.PopupType.LOGOUT_CONFIRMATION, "PROFILES");
    }

    @Click
    public void remove() {
        removerName.setText(editedName);
        loadAvatar(removerAvatar, editedAvatarUrl, editedName);
        remover.setVisibility(View.VISIBLE);
    }

    @Click
    public void removerCancel() {
        remover.setVisibility(View.GONE);
    }

    @Click
    public void removerAccept() {
        remover.setVisibility(View.GONE);
        touchLock.setVisibility(View.VISIBLE);
        profileManager.removeProfile(editedId);
    }

    @Click
    public void avatar() {
        avatarPicker.setVisibility(avatarPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        avatarAdapter.notifyDataSetChanged();
    }

    @Click
    public void editorCancel() {
        closeEditor();
    }

    @Click
    public void editorAccept() {
        String newName = name.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            nameError.setVisibility(View.VISIBLE);
            return;
        }
        editedName = newName;
        editedKid = kidCheckbox.isChecked();
        touchLock.setVisibility(View.VISIBLE);
        if (editedId == null) {
            profileManager.createNewProfile(newName, editedAvatarId, editedKid);
        } else {
            profileManager.updateProfile(editedId, newName, editedAvatarId, editedKid);
        }
    }

    @Click(R.id.close_button)
    public void closeButtonClicked() {
        if (editedName != null) {
            closeEditor();
        } else if (isInEditMode) {
            isInEditMode = false;
            update();
        } else {
            removeSelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ProfileAdded event) {
        closeEditor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ProfileUpdated event) {
        closeEditor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ProfileRemoved event) {
        closeEditor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileManager.ShowError event) {
        touchLock.setVisibility(View.GONE);
        nameError.setText(event.getText());
        nameError.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AvatarsManager.DataUpdated event) {
        avatarAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginManager.Changed event) {
        if (!loginManager.isLoggedIn()) {
            removeSelf();
            if (getMainActivity() != null) {
                getMainActivity().showHome();
            }
        }
    }

    @Override
    public int countProfile() {
        return profileManager.countProfiles() + (canCreateProfiles() ? 1 : 0);
    }

    @Override
    public Profile getProfile(int position) {
        return position < profileManager.countProfiles() ? profileManager.getProfiles().get(position) : null;
    }

    @Override
    public void onProfileClicked(Profile profile) {
        if (profile == null || isInEditMode) {
            openEditor(profile);
        } else {
            selectProfile(profile);
        }
    }

    @Override
    public int getProfileColor(Profile profile) {
        return profileManager.getProfileColor(profile);
    }

    /**
     * New profiles are added in edit mode, up to the portal's limit (-1 for none).
     */
    @Override
    public boolean canCreateProfiles() {
        ApiInfo apiInfo = offlineCache.getApiInfo();
        int max = apiInfo == null ? -1 : apiInfo.getMaxProfilesCount();
        return isInEditMode && (max < 0 || profileManager.countProfiles() < max);
    }

    @Override
    public boolean isInEditMode() {
        return isInEditMode;
    }

    /**
     * The name of another profile that uses this avatar, if any.
     */
    @Override
    public String getUserNameForAvatar(Integer id) {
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
        editedAvatarId = profileAvatar.getId();
        editedAvatarUrl = profileAvatar.getUrl();
        editedName = name.getText().toString();
        editedKid = kidCheckbox.isChecked();
        avatarPicker.setVisibility(View.GONE);
        update();
    }

    public static class ChangeProfileEvent {
    }

    public static class ToggleBottomNavigationEvent {
        public final boolean visible;

        public ToggleBottomNavigationEvent(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
