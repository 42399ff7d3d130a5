/*
 * Lets the user pick an app language from the list in `offlineCache.apiInfo`. On view creation it
 * reads the stored language tag as the original Locale, fills the adapter and marks that locale as
 * selected. Each switch in the adapter updates the selection and shows the save button only while
 * it differs from the original. Saving stores the selected tag and posts a `LanguageChangedEvent`
 * on the bus.
 */
package pl.prilatro.obvolor.portal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.LanguagesBinding
import pl.prilatro.obvolor.portal.managers.AppStateController
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.views.adapters.LanguagesAdapter
import org.koin.android.ext.android.inject

class LanguagesFragment : BaseFragment() {

    /**
     * When the view is destroyed, the lambda detaches the adapter from the RecyclerView. This
     * matters because the lazily created adapter lives as long as the fragment, not the view.
     */
    private var binding: LanguagesBinding by autoCleared { languages.adapter = null }

    private val bus: EventBus by inject()
    private val offlineCache: OfflineCache by inject()

    private val adapter by lazy { LanguagesAdapter() }
    /**
     * Null until `onViewCreated` reads the stored language; it is not updated after saving.
     */
    private var originalLanguage: Locale? = null

	companion object {
		@JvmStatic
		fun newInstance(): LanguagesFragment {
			return LanguagesFragment()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		bundle: Bundle?
	): View {
		binding = LanguagesBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.saveChanges.text = ResProvider.getString(R.string.settings_save_changes)

		binding.closeButton.setOnClickListener { back() }

        // The stored tag is lowercased with the default locale first, so a stored "PL" yields the
        // Locale for "pl".
        originalLanguage = Locale.forLanguageTag(offlineCache.language.lowercase(Locale.getDefault()))
        binding.languages.layoutManager = LinearLayoutManager(activity)
        binding.languages.adapter = adapter
        adapter.languageList = getLanguagesAsLocales()
        adapter.setSelectedLocale(originalLanguage)
        adapter.notifyDataSetChanged()
        updateSaveChangesVisibility()

        adapter.setOnLanguageSwitched { newLocale ->
            adapter.setSelectedLocale(newLocale)
            adapter.notifyDataSetChanged()
            updateSaveChangesVisibility()
        }

        binding.saveChanges.setOnClickListener {
            // The selected Locale is turned back into a tag, for example "pl", which is both
            // stored and sent in the event.
            val newLang = adapter.selectedLocale.toLanguageTag()
            offlineCache.putLanguage(newLang)
            bus.post(AppStateController.LanguageChangedEvent(newLang))
        }
	}

    private fun updateSaveChangesVisibility() {
        // The button is hidden only when the selected locale equals the original. Picking "en"
        // when the original is "pl" shows it; switching back to "pl" hides it again.
        binding.saveChanges.isGone = originalLanguage == adapter.selectedLocale
    }

    private fun getLanguagesAsLocales(): List<Locale> {
        // Yields an empty list when `apiInfo` or its languages are null, leaving nothing to
        // select.
        return offlineCache.apiInfo?.languages?.map {
            Locale.forLanguageTag(it.lowercase(Locale.getDefault()))
        } ?: emptyList()
    }
}
