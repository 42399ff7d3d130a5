/*
 * Subclass that only records the Context, and optionally a root fragment, passed to its
 * constructors or rebind. The adapter has no injected fields, so init_ is empty and is never
 * called, and each getInstance_ call creates a new adapter.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

public final class CategoriesAdapter_ extends CategoriesAdapter {
  public Context context_;
  public Object rootFragment_;

  public CategoriesAdapter_(Context context) {
    context_ = context;
  }

  public static CategoriesAdapter_ getInstance_(Context context) {
    return new CategoriesAdapter_(context);
  }

  public void rebind(Context context) {
    context_ = context;
  }

  public static CategoriesAdapter_ getInstance_(Context context, Object rootFragment) {
    return new CategoriesAdapter_(context, rootFragment);
  }

  public CategoriesAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public final void init_() {
  }
}
