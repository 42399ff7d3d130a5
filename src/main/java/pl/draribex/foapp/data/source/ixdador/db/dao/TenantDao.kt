/*
 * Persists the current and default tenant strings in private SharedPreferences, each mirrored by
 * an in-memory field that is filled lazily on first non-blank read. Setters commit synchronously
 * before updating the field. Reading tenant falls back from the cached value, to the stored
 * tenant, to the default tenant. clear stores an empty tenant, so the next read returns the
 * default.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import timber.log.Timber

class TenantDao(private val ctx: Context) {

    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    var tenant: String = ""
        @SuppressLint("ApplySharedPref")
        set(value) {
            Timber.d("set new tenant = $value")
            // commit blocks until written, so a read from prefs straight after sees the new value;
            // the lint rule suggesting apply is suppressed for that.
            prefs.edit().putString(TENANT, value).commit()
            field = value
        }
        get() {
            // The return inside the lambda leaves the getter. Example: cache "" and stored ""
            // gives the default, say "a", which is then cached.
            return field.ifBlank {
                // If the default is blank too, the field stays blank and prefs are read again on
                // every access.
                field = prefs.getString(TENANT, null)?.ifBlank { defaultTenant } ?: defaultTenant
                return field
            }
        }

    private var defaultTenant: String = ""
        @SuppressLint("ApplySharedPref")
        set(value) {
            Timber.d("set new default tenant = $value")
            prefs.edit().putString(DEFAULT_TENANT, value).commit()
            field = value
        }
        get() {
            return field.ifBlank {
                field = prefs.getString(DEFAULT_TENANT, "") ?: ""
                field
            }.also { Timber.d("get default tenant = $it") }
        }

    companion object {
        private const val SHARED_PREF_NAME = "TENANT"
        private const val TENANT = "tenant_name"
        private const val DEFAULT_TENANT = "default_tenant"
    }

    /**
     * The empty write happens only on subscribe, on whatever scheduler the caller chooses.
     */
    fun clear(): Completable {
        return Completable.fromAction {
            postTenantUid("")
        }
    }

    fun postDefaultTenantUid(defaultTenant: String) {
        this.defaultTenant = defaultTenant
    }

    fun postTenantUid(tenant: String) {
        this.tenant = tenant
    }
}
