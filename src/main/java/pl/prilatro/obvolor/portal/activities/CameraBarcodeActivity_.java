/*
 * Concrete activity that fills in CameraBarcodeActivity's dependencies and gives intent builders
 * for starting it. onCreate installs its own view-change notifier and runs init_ before
 * super.onCreate, so preferences, session keeper, action helper and presenter exist and the theme
 * is set before the base class inflates anything. Each setContentView override then tells the
 * notifier that views changed. Afterwards the previous notifier is restored. The IntentBuilder_
 * picks the right startActivityForResult depending on whether it was built from a support
 * fragment, a platform fragment or a context.
 */
package pl.prilatro.obvolor.portal.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.sessionKeeper.HttpSessionKeeper_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;

@SuppressLint("Registered")
public final class CameraBarcodeActivity_
    extends CameraBarcodeActivity
    implements BeanHolder, HasViews
{

    /**
     * Collects view-binding listeners registered during init_, then fires them after each
     * setContentView call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean registry keyed by class, read and written through getBean and putBean.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Builds the launch intent from any Context. Whether a result can come back depends on that
     * context being an Activity; see startForResult.
     */
    public static CameraBarcodeActivity_.IntentBuilder_ intent(Context context) {
        return new CameraBarcodeActivity_.IntentBuilder_(context);
    }

    /**
     * Results go back to the platform fragment rather than to its activity.
     */
    public static CameraBarcodeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CameraBarcodeActivity_.IntentBuilder_(fragment);
    }

    /**
     * Results go back to the support fragment rather than to its activity.
     */
    public static CameraBarcodeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CameraBarcodeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, and it is put back after
        // super.onCreate, so nested creations don't keep this activity's notifier installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so every field and the theme are ready when the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        // preferencesManager and preferences get two separate PreferencesManager_ instances built
        // on the same context.
        preferencesManager = new PreferencesManager_(this);
        preferences = new PreferencesManager_(this);
        httpSessionKeeperForBaseActivity = HttpSessionKeeper_.getInstance_(this);
        actionHelper = ActionHelper_.getInstance_(this);
        // The presenter is created per activity with no root fragment, and its own init_ resolves
        // its dependencies from this context.
        presenter = new CameraBarcodePresenter_(this, null);
        // Has to follow the preferencesManager assignment above; called earlier, it would read a
        // null field and throw.
        setupKidsThemeIfNeeded();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires the collected listeners only after the layout is attached, so views can be looked
        // up by id. The same holds for the two overloads below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used, not here.
        return ((T)findViewById(id));
    }

    @Override
    public <T2> T2 getBean(Class<T2> clazz) {
        // Returns null for a class that was never put.
        return ((T2) beans_.get(clazz));
    }

    @Override
    public <T2> void putBean(Class<T2> clazz, T2 bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CameraBarcodeActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor built the
         * builder.
         */
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CameraBarcodeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CameraBarcodeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CameraBarcodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context. For
         * example, a builder made from an Application context falls through to plain
         * startActivity, requestCode is dropped, and no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context so the caller can follow up on the started activity,
            // such as with transitions.
            return new PostActivityStarter(context);
        }

    }

}
