/*
 * Concrete presenter whose constructors store the context and an optional root fragment, then run
 * init_ to resolve restClient, errorManager and strings from that context. rebind swaps the
 * context and resolves all three again.
 */
package pl.prilatro.obvolor.portal.activities;

import android.content.Context;

import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class CameraBarcodePresenter_ extends CameraBarcodePresenter {
  public Context context_;
  public Object rootFragment_;

  public CameraBarcodePresenter_(Context context) {
    context_ = context;
    init_();
  }

  public CameraBarcodePresenter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static CameraBarcodePresenter_ getInstance_(Context context) {
    return new CameraBarcodePresenter_(context);
  }

  public static CameraBarcodePresenter_ getInstance_(Context context, Object rootFragment) {
    return new CameraBarcodePresenter_(context, rootFragment);
  }

  public final void init_() {
    restClient = IxdaDorClient_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    strings = Strings_.getInstance_(context_);
  }

  /**
   * rootFragment_ is left unchanged; only the context and the three dependencies are replaced.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
