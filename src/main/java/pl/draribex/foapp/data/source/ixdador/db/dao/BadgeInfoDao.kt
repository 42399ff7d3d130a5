/*
 * Caches two badge day limits in memory and persists them to private SharedPreferences. A value of
 * -1 means not loaded, so a getter reads preferences until it finds something other than -1. A
 * setter writes preferences and the cache together.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import android.content.Context

class BadgeInfoDao(context: Context) {
    private val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * The value -1 marks this cache as not loaded. A missing preference also reads back as -1, so
     * the getter keeps re-reading preferences until a real value is stored.
     */
    private var _newDaysLimit: Long = -1
    var newDaysLimit: Long
        get() {
            if (_newDaysLimit == -1L) {
                _newDaysLimit = sharedPreferences.getLong(NEW_DAYS_LIMIT, -1)
            }
            return _newDaysLimit
        }
        set(value) {
            // apply() writes in the background, so the cache is set at once for later reads to see
            // the new value.
            sharedPreferences.edit().putLong(NEW_DAYS_LIMIT, value).apply()
            _newDaysLimit = value
        }

    private var _lastChanceDaysLimit: Long = -1
    var lastChanceDaysLimit: Long
        get() {
            if (_lastChanceDaysLimit == -1L) {
                _lastChanceDaysLimit = sharedPreferences.getLong(LAST_CHANCE_DAYS_LIMIT, -1)
            }
            return _lastChanceDaysLimit
        }
        set(value) {
            sharedPreferences.edit().putLong(LAST_CHANCE_DAYS_LIMIT, value).apply()
            _lastChanceDaysLimit = value
        }

    companion object {
        @Deprecated("Use domain/model/config/BadgeInfo")
        private const val SHARED_PREF_NAME = "BADGE_INFO"
        @Deprecated("Use domain/model/config/BadgeInfo")
        private const val NEW_DAYS_LIMIT = "NEW_DAYS_LIMIT"
        @Deprecated("Use domain/model/config/BadgeInfo")
        private const val LAST_CHANCE_DAYS_LIMIT = "LAST_CHANCE_DAYS_LIMIT"
    }
}
