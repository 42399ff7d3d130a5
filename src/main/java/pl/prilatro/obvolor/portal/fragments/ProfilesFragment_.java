/*
 * Extends ProfilesFragment to supply its collaborators, fragment arguments, saved edit state, view
 * fields and click handlers. onCreate installs this instance's view notifier, runs init_ to build
 * managers and adapters, read arguments and restore saved state, then calls the parent's onCreate
 * and puts the previous notifier back. onCreateView lets the parent supply a view and otherwise
 * inflates profiles_list through data binding. onViewCreated then fires onViewChanged, which finds
 * the views, attaches click listeners that forward to the parent's handlers, and finally runs
 * baseFragmentSetup and setup. onDestroyView clears each view field that onViewChanged assigns,
 * and builder() creates instances with their arguments.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.AppStateController_;
import pl.prilatro.obvolor.portal.managers.AvatarsManager_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;
import pl.prilatro.obvolor.portal.views.adapters.AvatarAdapter_;
import pl.prilatro.obvolor.portal.views.adapters.ProfileAdapter_;

public final class ProfilesFragment_
    extends ProfilesFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_ when writing arguments and by
     * injectFragmentArguments_ when reading them, so the two must stay identical.
     */
    public final static String SECTION_REFERENCE_ARG = "sectionReference";
    public final static String SHOULD_FORCE_USER_TO_SELECT_PROFILE_ARG = "shouldForceUserToSelectProfile";
    /**
     * Root of the fragment's view; null before onCreateView and after onDestroyView, and while
     * null internalFindViewById returns null for every id.
     */
    public View contentView_;
    /**
     * Per-instance notifier; init_ registers this fragment with it, and onViewCreated uses it to
     * trigger onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so a second putBean for the same
     * class replaces the first bean.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Assigned only when this class inflates profiles_list itself; stays null when the parent's
     * onCreateView returns a view.
     */
    public ViewDataBinding viewDataBinding_;

    /**
     * Called only from onCreate while onViewChangedNotifier_ is the installed notifier. Arguments
     * are injected before the adapters and managers are built, and saved state is restored last,
     * so restored edit fields overwrite any defaults. Some collaborators are constructed fresh
     * with this fragment (the preferences manager, the profile adapter and the avatars manager),
     * while the rest come from getInstance_.
     */
    public final void init_(Bundle savedInstanceState) {
        preferencesManager = new PreferencesManager_(getActivity());
        // Static registration adds this listener to whichever notifier is currently installed,
        // which onCreate has just set to this fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        profileAdapter = new ProfileAdapter_(getActivity(), this);
        avatarAdapter = AvatarAdapter_.getInstance_(getActivity(), this);
        bus = EventBus_.getInstance_(getActivity());
        loginManager = LoginManager_.getInstance_(getActivity());
        toastUtils = ToastUtils_.getInstance_(getActivity());
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(getActivity());
        profileManager = ProfileManager_.getInstance_(getActivity());
        appStateController = AppStateController_.getInstance_(getActivity());
        avatarsManager = new AvatarsManager_(getActivity(), this);
        offlineCache = OfflineCache_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * Fields keep their declared defaults when there is no arguments Bundle or when a key is
     * absent, so a builder that sets only one argument leaves the other untouched.
     */
    public final void injectFragmentArguments_() {
        Bundle args_ = ((Bundle) getArguments());
        if (args_ != null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
            if (args_.containsKey(SHOULD_FORCE_USER_TO_SELECT_PROFILE_ARG)) {
                shouldForceUserToSelectProfile = args_.getBoolean(SHOULD_FORCE_USER_TO_SELECT_PROFILE_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces. That notifier is put back after
        // super.onCreate, so registrations made elsewhere after this point do not land on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the parent's onCreate already sees injected collaborators,
        // arguments and restored state.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to provide a view; the data-binding inflation below
        // runs only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates with an inflater taken from the activity and attachToParent set to false,
            // leaving the fragment framework to add the root to the container.
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.profiles_list, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        baseFragmentToolbar = null;
        recyclerView = null;
        title = null;
        name = null;
        editorTitle = null;
        editorAccept = null;
        removerName = null;
        avatar = null;
        removerAvatar = null;
        editProfiles = null;
        logout = null;
        remove = null;
        editor = null;
        nameError = null;
        remover = null;
        avatarPicker = null;
        mainProfileInfo = null;
        touchLock = null;
        avatarRecycler = null;
        kidCheckbox = null;
        bottomSeparator = null;
        closeButton = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match those read in restoreSavedInstanceState_. The two Integer fields go in
        // as Serializable so that a null id survives the round trip.
        outState.putBoolean("isInEditMode", isInEditMode);
        outState.putBoolean("isCurrentProfileKid", isCurrentProfileKid);
        outState.putBoolean("editedKid", editedKid);
        outState.putSerializable("editedId", editedId);
        outState.putString("editedName", editedName);
        outState.putBoolean("editedIsDefault", editedIsDefault);
        outState.putString("editedAvatarUrl", editedAvatarUrl);
        outState.putSerializable("editedAvatarId", editedAvatarId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on contentView_, so an id that is missing
        // from the layout yields null instead of throwing.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.profiles_recycler_view));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        name = ((EditText) hasViews.internalFindViewById(R.id.name));
        editorTitle = ((TextView) hasViews.internalFindViewById(R.id.editor_title));
        editorAccept = ((TextView) hasViews.internalFindViewById(R.id.editor_accept));
        removerName = ((TextView) hasViews.internalFindViewById(R.id.remover_name));
        avatar = ((AppCompatImageView) hasViews.internalFindViewById(R.id.avatar));
        removerAvatar = ((AppCompatImageView) hasViews.internalFindViewById(R.id.remover_avatar));
        editProfiles = ((View) hasViews.internalFindViewById(R.id.edit_profiles));
        logout = ((View) hasViews.internalFindViewById(R.id.logout));
        remove = ((View) hasViews.internalFindViewById(R.id.remove));
        editor = ((View) hasViews.internalFindViewById(R.id.editor));
        nameError = ((TextView) hasViews.internalFindViewById(R.id.name_error));
        remover = ((View) hasViews.internalFindViewById(R.id.remover));
        avatarPicker = ((View) hasViews.internalFindViewById(R.id.avatar_picker));
        mainProfileInfo = ((View) hasViews.internalFindViewById(R.id.main_profile_info));
        touchLock = ((View) hasViews.internalFindViewById(R.id.touch_lock));
        avatarRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.avatar_recycler));
        kidCheckbox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.kid_checkbox));
        bottomSeparator = ((View) hasViews.internalFindViewById(R.id.bottom_separator));
        closeButton = ((AppCompatImageView) hasViews.internalFindViewById(R.id.close_button));
        // These three views are needed only to attach listeners, so they are kept as locals rather
        // than fields.
        View removerCancelView = ((View) hasViews.internalFindViewById(R.id.remover_cancel));
        View removerAcceptView = ((View) hasViews.internalFindViewById(R.id.remover_accept));
        View editorCancelView = ((View) hasViews.internalFindViewById(R.id.editor_cancel));
        // Every listener below is attached only when its view was found, and each one forwards the
        // click to the parent's handler method of the matching name.
        View editProfilesView = editProfiles;
        if (editProfilesView != null) {
            editProfilesView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.editProfiles();
                }

            });
        }
        if (removerCancelView!= null) {
            removerCancelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.removerCancel();
                }

            });
        }
        if (removerAcceptView!= null) {
            removerAcceptView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.removerAccept();
                }

            });
        }
        View removeView = remove;
        if (removeView != null) {
            removeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.remove();
                }

            });
        }
        View logoutView = logout;
        if (logoutView != null) {
            logoutView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.logout();
                }

            });
        }
        View editorAcceptView = editorAccept;
        if (editorAcceptView!= null) {
            editorAcceptView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.editorAccept();
                }

            });
        }
        View avatarView = avatar;
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.avatar();
                }

            });
        }
        if (editorCancelView!= null) {
            editorCancelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.editorCancel();
                }

            });
        }
        View closeButtonView = closeButton;
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfilesFragment_.this.closeButtonClicked();
                }

            });
        }
        // Runs only after all view fields and click listeners are in place, base setup first, then
        // the fragment's own setup.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    public final void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A null Bundle means a fresh start, so the edit fields keep their defaults.
        if (savedInstanceState == null) {
            return ;
        }
        isInEditMode = savedInstanceState.getBoolean("isInEditMode");
        isCurrentProfileKid = savedInstanceState.getBoolean("isCurrentProfileKid");
        editedKid = savedInstanceState.getBoolean("editedKid");
        // An absent key gives null here, so editedId and editedAvatarId come back null rather than
        // 0.
        editedId = ((Integer) savedInstanceState.getSerializable("editedId"));
        editedName = ((String) savedInstanceState.getString("editedName"));
        editedIsDefault = savedInstanceState.getBoolean("editedIsDefault");
        editedAvatarUrl = ((String) savedInstanceState.getString("editedAvatarUrl"));
        editedAvatarId = ((Integer) savedInstanceState.getSerializable("editedAvatarId"));
    }

    /**
     * Typical use is builder().sectionReference(ref).shouldForceUserToSelectProfile(true).build();
     * any argument left unset keeps the field's default.
     */
    public static ProfilesFragment_.FragmentBuilder_ builder() {
        return new ProfilesFragment_.FragmentBuilder_();
    }

    /**
     * Unchecked cast; returns null for a class that was never passed to putBean.
     */
    @SuppressWarnings("unchecked")
    public<T extends Object > T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * The cast is unchecked, so the caller's expected type must match the view in the layout; for
     * example, R.id.name is read as an EditText.
     */
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Dispatches onViewChanged to the listener registered in init_, which binds the views
        // against the now non-null contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }



    /**
     * Collects arguments in the args Bundle inherited from FragmentBuilder and produces a
     * ProfilesFragment_ instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProfilesFragment_.FragmentBuilder_, ProfilesFragment>
    {


        @Override
        public ProfilesFragment build() {
            ProfilesFragment_ fragment_ = new ProfilesFragment_();
            // Arguments are attached before the fragment is returned, so injectFragmentArguments_
            // can read them later in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfilesFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public ProfilesFragment_.FragmentBuilder_ shouldForceUserToSelectProfile(boolean shouldForceUserToSelectProfile) {
            args.putBoolean(SHOULD_FORCE_USER_TO_SELECT_PROFILE_ARG, shouldForceUserToSelectProfile);
            return this;
        }

    }

}
