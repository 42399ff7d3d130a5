/*
 * Delegated preference that reads SharedPreferences once and then answers from memory, while each
 * write goes to both storage and the cache.
 */
package pl.draribex.foapp.apputils.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MemCachedPreference<T>(prefs: SharedPreferences, private val name: String, defaultValue: T) :
    Preference<T>(prefs,name,defaultValue) {

    private var inMemoryValue : T? = null
    private val cachedDefaultValue = defaultValue
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The first read fills the cache, so later changes made to the prefs outside this delegate
        // are not seen.
        return inMemoryValue ?: getValue(name, cachedDefaultValue).also { inMemoryValue = it }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        putPreference(name, value)
        inMemoryValue = value
    }
}

fun <T> SharedPreferences.memCachedVariable(name: String, defaultValue: T): ReadWriteProperty<Any, T> =
    MemCachedPreference(this, name, defaultValue)
