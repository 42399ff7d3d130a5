package pl.prilatro.obvolor.portal.utils;

import android.text.TextWatcher;

/**
 * TextWatcher whose before and on-change callbacks do nothing, so a subclass writes only
 * afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
