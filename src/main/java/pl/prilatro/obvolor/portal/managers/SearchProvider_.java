/*
 * Unlike the other managers here, each getInstance_ call returns a new SearchProvider, and its
 * constructor wires it at once. rebind swaps the context and rebuilds both the preferences manager
 * and the client from it.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public final class SearchProvider_
  extends SearchProvider
{
  public Context context_;
  public Object rootFragment_;

  public SearchProvider_(Context context) {
    context_ = context;
    init_();
  }

  public static SearchProvider_ getInstance_(Context context) {
    return new SearchProvider_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public SearchProvider_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static SearchProvider_ getInstance_(Context context, Object rootFragment) {
    return new SearchProvider_(context, rootFragment);
  }

  public final void init_() {
    preferencesManager = new PreferencesManager_(context_);
    client = IxdaDorClient_.getInstance_(context_);
  }

}
