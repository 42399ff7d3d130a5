/*
 * Property delegates that tie a property to one SharedPreferences key, choosing the typed getter
 * or putter from the runtime type of the value. Only String, Int, Boolean, Long and Float work;
 * any other type, or a null value or default, throws IllegalArgumentException.
 */
package pl.draribex.foapp.apputils.preference

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class Preference<T>(private val prefs: SharedPreferences, private val name: String, private val defaultValue: T) :
    ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return getValue(name, defaultValue)
    }

    @SuppressLint("CommitPrefEdits")
    fun <V> putPreference(name: String, value: V) {
        with(prefs.edit()) {
            // Every branch returns the Editor, so the when expression yields the Editor and
            // apply() runs on it.
            when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("Not supported type")
            }.apply()
        }
    }


    /**
     * The getter is picked from the default, not from what is stored: a default of 0 reads through
     * getInt.
     */
    fun <V> getValue(name: String, defaultValue: V): V {
        with(prefs) {
            val res: Any? = when (defaultValue) {
                is String -> getString(name, defaultValue)
                is Int -> getInt(name, defaultValue)
                is Boolean -> getBoolean(name, defaultValue)
                is Long -> getLong(name, defaultValue)
                is Float -> getFloat(name, defaultValue)
                else -> throw IllegalArgumentException("Not supported type")
            }
            // The cast holds because res came from the getter matching the default's own type.
            @Suppress("UNCHECKED_CAST")
            return res as V
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        putPreference(name, value)
    }
}

fun <T> SharedPreferences.variable(name: String, defaultValue: T): ReadWriteProperty<Any, T> =
    Preference(this, name, defaultValue)
