/*
 * Caches the translation map on the device as one JSON string in a Preferences DataStore. put
 * serializes the map through the Moshi adapter and writes it under a single key. get reads one
 * snapshot and parses it back, giving null when nothing has been stored yet.
 */
package pl.galverex.android.i18n

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class TranslationsDataStore (val context : Context) {

    val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "TRANSLATIONS_DATASTORE")
    object PreferencesKeys {
        val TRANSLATIONS = stringPreferencesKey("translations")
    }

    /**
     * Built on first use; it maps a JSON object with string values to and from a Map.
     */
    val jsonAdapter : JsonAdapter<Map<String, String>> by lazy {
        val adapter = Moshi.Builder()
            .build()
            .adapter<Map<String, String>>(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
        adapter
    }

    /**
     * firstOrNull takes only the current snapshot and does not observe later writes.
     */
    suspend fun get() =
        context.datastore.data.map { it[PreferencesKeys.TRANSLATIONS]?.toTranslations() }.firstOrNull()

    suspend fun put(translations : Map<String, String>) {
        context.datastore.edit {
            it[PreferencesKeys.TRANSLATIONS] = translations.toData()
        }
    }

    fun Map<String, String>.toData() = jsonAdapter.toJson(this)
    fun String.toTranslations() = jsonAdapter.fromJson(this)
}
