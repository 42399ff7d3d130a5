/*
 * Chooses a video stream URL from a map of quality labels such as "720p" to URLs, based on the
 * length in pixels of the screen's short side. pickQuality turns each label into a number with
 * toNumber and orders the labels from highest to lowest. It keeps only labels that parse and have
 * a non-empty URL, then returns the first one whose number fits within getDeviceHeight.
 * windowManager must be set before pickQuality runs, because getDeviceHeight reads it.
 */
package pl.prilatro.obvolor.portal.utils;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SystemService;

import timber.log.Timber;

@EBean
public class Video360Helper {

    @SystemService
    public WindowManager windowManager;

    public int getDeviceHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The shorter edge is used so that orientation does not matter: a 1080x1920 screen gives
        // 1080 in both portrait and landscape.
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public String pickQuality(Map<String, String> list) {
        if (list != null && !list.isEmpty()) {
            ArrayList<String> keys = new ArrayList<>();


            keys.addAll(list.keySet());

            // highest quality first
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    Integer n1 = toNumber(o1);
                    Integer n2 = toNumber(o2);
                    Timber.i(new StringBuilder("compare ").append(o1).append(", ").append(o2).append(",  ").append(n1)
                            .append("  ").append(n2).toString());
                    // Keys that do not parse sort after every numeric key; they are dropped in the
                    // loop below anyway.
                    if (n1 == null) return n2 == null ? 0 : 1;
                    if (n2 == null) return -1;
                    return -n1.compareTo(n2);
                }
            });

            Map<Integer, String> numbers = new HashMap<Integer, String>();

            ArrayList<Integer> numbersKeys = new ArrayList<>();

            for (String key : keys) {

                Integer keyNumber = toNumber(key);

                if (keyNumber != null && !TextUtils.isEmpty(list.get(key))) {
                    numbersKeys.add(keyNumber);
                    numbers.put(keyNumber, list.get(key));
                }
            }

            int deviceHeight = getDeviceHeight();

            Timber.i("device height %s", deviceHeight);

            // With the keys 1080p, 720p and 480p and a short side of 720, 1080 is skipped and the
            // 720p URL is returned.
            for (int key : numbersKeys) {

                if (deviceHeight >= key) {
                    Timber.i("picked stream for %s", key);
                    return numbers.get(key);
                }
            }

            // No quality fits the screen, for example a short side of 360 with 480p and 720p on
            // offer, so the first and largest entry (720p) is returned.
            if (!numbersKeys.isEmpty()) {
                return numbers.get(numbersKeys.get(0));
            }
        }
        return null;
    }

    /**
     * Only labels ending in "p" are parsed. "720p" gives 720, while "720" or "auto" give null
     * without logging. "p" or a null label throws inside the try, is logged and gives null.
     */
    public final Integer toNumber(String given) {
        try {
            if (given.endsWith("p")) {
                return Integer.parseInt(given.substring(0, given.length() - 1));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }
}
