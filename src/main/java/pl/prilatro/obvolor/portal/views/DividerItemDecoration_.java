/*
 * Fills DividerItemDecoration's resource fields itself. Each constructor stores the Context, then
 * init_ reads the dp1 dimension and grey_line colour before calling setup, which copies them into
 * the paint. The decoration is therefore ready to draw as soon as construction returns.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import pl.prilatro.obvolor.portal.R;

public final class DividerItemDecoration_ extends DividerItemDecoration {
  public Context context_;
  public Object rootFragment_;

  public DividerItemDecoration_(Context context) {
    context_ = context;
    init_();
  }

  public static DividerItemDecoration_ getInstance_(Context context) {
    return new DividerItemDecoration_(context);
  }

  public final void init_() {
    Resources resources_ = context_.getResources();
    this.lineWidth = resources_.getDimension(R.dimen.dp1);
    this.lineColor = ContextCompat.getColor(context_, R.color.grey_line);
    setup();
  }

  /**
   * Switching to a new Context rereads both resources and builds a fresh paint from them.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static DividerItemDecoration_ getInstance_(Context context, Object rootFragment) {
    return new DividerItemDecoration_(context, rootFragment);
  }

  public DividerItemDecoration_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }
}
