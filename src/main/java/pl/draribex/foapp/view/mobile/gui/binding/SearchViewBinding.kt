/*
 * Sets a SearchView's query hint from an I18N lookup. The queryHintI18N attribute takes the key as
 * either an Int or a String.
 */
package pl.draribex.foapp.view.mobile.gui.binding

import android.widget.SearchView
import androidx.databinding.BindingAdapter
import pl.galverex.android.i18n.I18N

object SearchViewBinding {

    @BindingAdapter("queryHintI18N")
    @JvmStatic
    fun bindQueryHintI18N(searchView: SearchView, key: Int) {
        searchView.queryHint = I18N.getI18NString(key)
    }

    @BindingAdapter("queryHintI18N")
    @JvmStatic
    fun bindQueryHintI18N(searchView: SearchView, key: String) {
        searchView.queryHint = I18N.getI18NString(key)
    }
}
