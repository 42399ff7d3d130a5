package pl.draribex.foapp.data;

/**
 * Build configuration fields of the data module, with the values of the app's BuildConfig.
 */
public final class BuildConfig {
    public static final boolean IS_AVOD = false;
    public static final boolean IS_LAUNCHER = false;
    public static final boolean IS_STB = false;
}
