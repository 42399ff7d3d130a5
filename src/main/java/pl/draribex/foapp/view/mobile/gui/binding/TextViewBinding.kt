/*
 * Binding adapters that fill TextViews from I18N keys, from raw or localized HTML, and from
 * episode metadata. The single-attribute adapters take the key as a String or an Int. Each
 * requireAll pair is used only when both of its attributes are set, so a lone textI18N falls to
 * the single-key adapter. All HTML is parsed with FROM_HTML_MODE_COMPACT.
 */
package pl.draribex.foapp.view.mobile.gui.binding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.util.UiDataFormatter
import pl.draribex.foapp.view.mobile.gui.util.UiRawData
import pl.galverex.android.i18n.I18N

object TextViewBinding {
    @JvmStatic
    @BindingAdapter("textI18N")
    fun bindTextI18N(textView: TextView, key: String) {
        textView.text = I18N.getI18NString(key)
    }

    @JvmStatic
    @BindingAdapter("textI18N")
    fun bindTextI18N(textView: TextView, key: Int) {
        textView.text = I18N.getI18NString(key)
    }

    @JvmStatic
    @BindingAdapter("android:htmlTextI18N")
    fun bindHtmlTextI18N(view: TextView, key: String) {
        view.text = HtmlCompat.fromHtml(I18N.getI18NString(key), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    @JvmStatic
    @BindingAdapter("htmlText")
    fun bindHtmlText(view: TextView, htmlText: String?) {
        // A null htmlText clears the view instead of leaving the old text.
        view.text =
            if (htmlText != null) HtmlCompat.fromHtml(
                htmlText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ) else null
    }

    @JvmStatic
    @BindingAdapter(
        "htmlTextI18N",
        "htmlValueI18N",
        requireAll = true
    )
    /**
     * This adapter is declared for AppCompatTextView, so the attribute pair binds only on views of
     * that type.
     */
    fun bindHtmlI18NParameter(view: AppCompatTextView, key: String, value: String) {
        view.text = HtmlCompat.fromHtml(
            I18N.getI18NString(key, value),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    @JvmStatic
    @BindingAdapter(
        "textI18N",
        "valueI18N",
        requireAll = true
    )
    fun bindTextI18NParameter(textView: TextView, textI18N: String, valueI18N: String) {
        textView.text = I18N.getI18NString(textI18N, valueI18N)
    }

    @JvmStatic
    @BindingAdapter(
        "episodeNumber",
        "duration",
        requireAll = true
    )
    /**
     * Joins the localized episode_number string for episodeNumber and UiDataFormatter's metadata
     * text for duration, with " | " between them.
     */
    fun bindEpisodeNumberAndDuration(textView: TextView, episodeNumber: Int, duration: Int) {
        textView.text = ResProvider.getString(R.string.episode_number, episodeNumber) +
                " | " + UiDataFormatter.createMetaData(textView.resources, UiRawData.Duration(duration, false))
    }
}
