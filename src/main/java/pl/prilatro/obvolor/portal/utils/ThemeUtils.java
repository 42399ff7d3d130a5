/*
 * Resolves a theme attribute, following references, and returns its raw data word, such as a
 * packed color.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

public class ThemeUtils {

    public static int getColorFromAttrs(Context context, @AttrRes int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }
}
