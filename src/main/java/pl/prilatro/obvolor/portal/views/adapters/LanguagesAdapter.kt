/*
 * RecyclerView adapter that shows one CheckedTextView per Locale in languageList. Each row names
 * the language in that same language, with its first letter capitalised by that locale's rules.
 * The check mark follows chosenLocale, which the caller sets. A tap only invokes the
 * onLanguageSwitched callback.
 */
package pl.prilatro.obvolor.portal.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import pl.prilatro.obvolor.portal.R

/**
 * The portal's languages, each named in its own language; a tap reports the language and the
 * caller marks it selected.
 */
class LanguagesAdapter : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {

    var languageList: List<Locale> = emptyList()

    private var chosenLocale: Locale? = null
    private var onLanguageSwitched: (Locale) -> Unit = {}

    /**
     * Falls back to the device default when nothing was chosen; the list then shows no row
     * checked.
     */
    val selectedLocale: Locale
        get() = chosenLocale ?: Locale.getDefault()

    fun setSelectedLocale(locale: Locale?) {
        // Does not notify the adapter, so rows already bound keep their old check mark until they
        // are rebound.
        chosenLocale = locale
    }

    fun setOnLanguageSwitched(listener: (Locale) -> Unit) {
        onLanguageSwitched = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val locale = languageList[position]
        holder.name.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        // Locale equality compares language, country and variant, so a chosen locale that has a
        // country does not match a bare language entry.
        holder.name.isChecked = locale == chosenLocale
        holder.name.setOnClickListener { onLanguageSwitched(locale) }
    }

    override fun getItemCount(): Int = languageList.size

    class ViewHolder(val name: CheckedTextView) : RecyclerView.ViewHolder(name)
}
