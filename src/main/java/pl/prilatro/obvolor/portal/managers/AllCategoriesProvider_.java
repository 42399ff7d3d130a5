/*
 * Subclass that keeps a Context, lazily builds one shared AllCategoriesProvider_ with its bus,
 * client and error manager filled in, and moves work between threads. loadInBkg runs the base load
 * on a background executor. update and onLoadFailed are posted to the UI thread, and setCategories
 * checks that it is already running there.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class AllCategoriesProvider_
    extends AllCategoriesProvider
{

    public Context context_;
    public Object rootFragment_;

    public AllCategoriesProvider_(Context context) {
        context_ = context;
    }

    public AllCategoriesProvider_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static AllCategoriesProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set aside during construction and restored afterwards,
            // so building the instance does not attach it to that notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored because this instance lasts for the rest of the
            // process.
            instance_ = new AllCategoriesProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static AllCategoriesProvider_ instance_;

    public final void init_() {
        bus = EventBus_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
    }

    @Override
    public void loadInBkg() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    {
                        AllCategoriesProvider_.super.loadInBkg();
                    }
                } catch (Throwable e) {
                    // Any throwable from the base load is passed to the default uncaught exception
                    // handler, so it does not get lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onLoadFailed(final Throwable e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Posted with no delay to the UI thread, where the base method resets loading and
                // posts to the bus.
                AllCategoriesProvider_.super.onLoadFailed(e);
            }

        }
        , 0);
    }

    @Override
    public void update(final List<MainCategory> mainCategories) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AllCategoriesProvider_.super.update(mainCategories);
            }

        }
        , 0);
    }

    @Override
    public void setCategories(List<MainCategory> mainCategories) {
        // Throws when called off the UI thread, which enforces the SupposeUiThread rule on the
        // base method.
        BackgroundExecutor.checkUiThread();
        super.setCategories(mainCategories);
    }

}
