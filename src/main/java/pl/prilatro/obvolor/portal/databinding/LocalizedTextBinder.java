/*
 * Looks up a string resource through resourceHolder's resources and applies it to textView via
 * TextViewBinding.bindTextI18N; the callers pass the same view as both arguments.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.widget.TextView;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;

public final class LocalizedTextBinder {

    public static void bindLocalizedText(TextView resourceHolder, int keyResourceHandle, TextView textView) {
        TextViewBinding.bindTextI18N(textView, resourceHolder.getResources().getString(keyResourceHandle));
    }
}
