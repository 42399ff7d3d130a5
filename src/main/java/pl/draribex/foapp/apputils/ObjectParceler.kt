/*
 * Parcels any value by writing its runtime class followed by its Moshi JSON, then rebuilding it
 * with a Moshi adapter for that class. Write and create must keep the same order: class first,
 * then the JSON string. Any failure on either side is logged and yields null rather than an
 * exception.
 */
package pl.draribex.foapp.apputils

import android.os.Parcel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kotlinx.parcelize.Parceler
import pl.draribex.foapp.apputils.datetime.ZonedDateTimeAdapter
import timber.log.Timber

internal object ObjectParceler : Parceler<Any?> {

    /**
     * Registered on both the writing and the reading Moshi instance, so dates round-trip in the
     * same string form.
     */
    private val customAdapters = arrayOf<Any>(ZonedDateTimeAdapter)

    private inline fun Moshi.Builder.addAdapters(adapters: Array<out Any>) = apply {
        adapters.forEach { add(it) }
    }

    /**
     * Serializes by the value's runtime class. Reading needs the exact class, which is why the
     * class is parceled alongside the JSON.
     */
    private val anyAdapter = Moshi.Builder()
        .addAdapters(customAdapters)
        .build()
        .adapter(Any::class.java)

    override fun create(parcel: Parcel): Any? {
        return try {
            val type = parcel.readSerializable() as Type?
            val json = parcel.readString()
            // Both entries are read before this check, so a null class still consumes the JSON
            // string and leaves the parcel position consistent.
            if (type == null) return null

            Moshi.Builder()
                .addAdapters(customAdapters)
                .build()
                .adapter<Any>(type).fromJson(json!!)!!
        } catch (t: Throwable) {
            Timber.e(t, "Failed creating of object from parcel")
            null
        }
    }

    override fun Any?.write(parcel: Parcel, flags: Int) {
        try {
            val json = anyAdapter.toJson(this)

            parcel.writeSerializable(this?.let { it::class.java })
            parcel.writeString(json)
        } catch (t: Throwable) {
            Timber.e(t, "Failed writing object (${this?.let { it::class.java.simpleName }}) to parcel")
            // Keeps the two-entry layout on failure, so create reads a null class and returns
            // null.
            parcel.writeSerializable(null)
            parcel.writeString("null")
        }
    }
}
