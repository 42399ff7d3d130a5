package pl.prilatro.obvolor.portal;

public final class App_
  extends App
{
  public static App INSTANCE_;

  @Override
  public void onCreate() {
    // Set before super.onCreate(), so getInstance() already returns this instance while
    // App.onCreate() runs.
    INSTANCE_ = this;
    super.onCreate();
  }

  public static App getInstance() {
    return INSTANCE_;
  }

  public final void init_() {
  }

  /**
   * Registers the given App instance. This must be used ONLY FOR TESTING purpose.
   * @param app the application instance to register
   */
  public static void setForTesting(App app) {
    INSTANCE_ = app;
  }

}
