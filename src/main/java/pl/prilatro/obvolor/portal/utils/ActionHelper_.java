/*
 * Supplies ActionHelper's dependencies from a Context and moves its @Background methods onto
 * BackgroundExecutor. getInstance_ keeps one instance per BeanHolder context; any other context
 * gets a new, separately initialised instance on each call. init_ fills the injected fields from
 * resources and from the other helpers' getInstance_ calls. activity is set only when the context
 * is a MainActivity.
 */
package pl.prilatro.obvolor.portal.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

@SuppressWarnings("UnusedAssignment")
public final class ActionHelper_
    extends ActionHelper
{

    public Context context_;
    public Object rootFragment_;

    public ActionHelper_(Context context) {
        context_ = context;
    }

    public ActionHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ActionHelper_ getInstance_(Context context) {
        if (context instanceof BeanHolder) {
            BeanHolder beanHolder = ((BeanHolder) context);
            //noinspection UnnecessaryLocalVariable
            ActionHelper_ bean = beanHolder.getBean(ActionHelper_.class);
            // Storing the bean before init_ means any lookup of ActionHelper_ on the same holder
            // while init_ runs returns this instance instead of making a second one.
            if (bean == null) {
                Class cls = ActionHelper_.class;
                bean = new ActionHelper_(context);
                beanHolder.putBean(cls, bean);
                bean.init_();
            }
            return bean;
        }
        // Contexts that cannot hold beans get an instance that is not shared between calls.
        ActionHelper_ tmpInstance = (new ActionHelper_(context));
        tmpInstance.init_();
        return tmpInstance;
    }

    public final void init_() {
        // Reads the same resource that the @StringRes annotation names on the field.
        deeplinkDomainRegex = context_ .getResources().getString(R.string.deeplink_domain_regex);
        bus = EventBus_.getInstance_(context_);
        blindUriFollower = BlindUriFollower_.getInstance_(context_);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        toastUtils = ToastUtils_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        restClient = IxdaDorClient_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
        // For any other context, activity stays null and only a warning is logged. Methods that
        // call into the activity then have nothing to call.
        if (context_ instanceof MainActivity) {
            activity = ((MainActivity) context_);
        } else {
            Log.w("ActionHelper_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext MainActivity won\'t be populated"));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchLoginToken(String href) {
        // Runs the superclass method on a background thread. A Throwable is passed to the thread's
        // default uncaught-exception handler so it is not silently dropped inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ActionHelper_.super.fetchLoginToken(href);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showProductDetails(final int prodId, @Nullable final String recordedId) {
        // Uses the same background hand-off as fetchLoginToken. The final parameters let the
        // anonymous task capture them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ActionHelper_.super.showProductDetails(prodId, recordedId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
