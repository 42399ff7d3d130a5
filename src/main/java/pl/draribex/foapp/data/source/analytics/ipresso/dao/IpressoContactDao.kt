/*
 * Stores the current Ipresso contact (its id, type, email and phone) in the PreferencesManager
 * SharedPreferences file. setContact writes all four values in one synchronous commit. The getters
 * read them back, falling back to empty strings or Type.NONE. getContactData bundles the id, type
 * and email in that order and leaves the phone to getContactPhone.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.dao

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import pl.draribex.foapp.domain.model.analytics.ContactData
import timber.log.Timber

/**
 * Utility to persist data required for Ipresso communication protocol.
 *
 * @param ctx Context
 */

class IpressoContactDao(private val ctx: Context) {
    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun getContactData(): Triple<String, ContactData.Type, String> {
        return Triple(getContactId(), getContactType(), getContactEmail())
    }

    /**
     * Opens the same file by name instead of going through prefs, so it reads the same stored
     * values.
     */
    fun getContactEmail(): String {
        return ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)?.getString(
            CONTACT_EMAIL, ""
        ) ?: ""
    }

    fun getContactId(): String {
        Timber.d("try getContactId ?")

        val contactId = prefs.getString(CONTACT_ID, "") ?: ""
        Timber.d("getContactId $contactId")
        return contactId
    }

    fun getContactPhone(): String {
        return ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)?.getString(
            CONTACT_PHONE, ""
        ) ?: ""
    }

    /**
     * The type is stored as its integer id; a missing key or an id that matches no Type maps to
     * Type.NONE.
     */
    fun getContactType(): ContactData.Type {
        val typeId = prefs.getInt(CONTACT_TYPE, ContactData.Type.NONE.id)
        return ContactData.Type.values().find {
            it.id == typeId
        } ?: ContactData.Type.NONE
    }

    /**
     * commit() blocks until the write finishes, hence the suppressed lint warning; all four keys
     * change together in one editor transaction.
     */
    @SuppressLint("ApplySharedPref")
    fun setContact(contactId: String, contactType: ContactData.Type, contactEmail: String, contactPhone: String) {
        Timber.d("setContact id: $contactId type: $contactType contactEmail: <$contactEmail>")
        prefs.edit().putString(CONTACT_ID, contactId).putInt(CONTACT_TYPE, contactType.id)
            .putString(CONTACT_EMAIL, contactEmail).putString(CONTACT_PHONE, contactPhone).commit()
    }

    /**
     * Changing a key leaves contacts stored under the old name unread.
     */
    companion object {
        const val SHARED_PREF_NAME = "PreferencesManager"
        const val CONTACT_ID = "ipressoContactId"
        const val CONTACT_TYPE = "ipressoContactType"
        const val CONTACT_EMAIL = "ipressoContactEmail"
        const val CONTACT_PHONE = "ipressoContactPhone"
    }
}
