/*
 * Runs BlindUriFollower's work on the right threads. follow hands the super implementation to
 * BackgroundExecutor, keeping network access off the main thread, and callReady posts the super
 * call to the UI thread, so listeners receive the resolved url there. getInstance_ lazily builds
 * one instance from the application context, and init_ copies that context into the inherited
 * root-context field.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlindUriFollower_ extends BlindUriFollower {

	public Context context_;
	public Object rootFragment_;

	public BlindUriFollower_(Context context) {
		context_ = context;
	}

	public BlindUriFollower_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
	}

	public static BlindUriFollower_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new BlindUriFollower_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	public final void init_() {
		context = context_;
	}

	public static BlindUriFollower_ instance_;

	@Override
	public void callReady(final pl.prilatro.obvolor.portal.utils.BlindUriFollower.Listener listener, final String uri) {
		// Queued with zero delay, so the listener runs on the main thread rather than on the
		// caller's thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				BlindUriFollower_.super.callReady(listener, uri);
			}
		}, 0L);
	}

	@Override
	public void follow(final String urlString, final pl.prilatro.obvolor.portal.utils.BlindUriFollower.Listener listener, final String fallback_redirect) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					BlindUriFollower_.super.follow(urlString, listener, fallback_redirect);
				} catch (Throwable e) {
					// Anything that escapes follow goes to the default uncaught-exception handler
					// instead of being lost in the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
