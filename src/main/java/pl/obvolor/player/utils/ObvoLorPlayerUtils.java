/*
 * Stateless device helpers: a root check based on build tags and well-known su paths, and the real
 * display size in pixels.
 */
package pl.obvolor.player.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import java.io.File;

public class ObvoLorPlayerUtils {

    /**
     * A test-keys build or an su binary on the usual paths counts as rooted.
     */
    public static boolean isRooted(Context context) {
        // Build.TAGS can be null, hence the check. The first match returns true and the remaining
        // paths are not tested.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
