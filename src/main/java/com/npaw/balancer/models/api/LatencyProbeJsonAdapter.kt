/*
 * Converts LatencyProbe objects to and from JSON through Moshi, using one Long adapter for all
 * three fields. Reading walks the object key by key and matches each name by its index in a
 * prebuilt option list. It rejects explicit nulls, skips unknown keys and gives missing keys the
 * same defaults the data class declares. Writing always emits all three keys in a fixed order and
 * refuses a null value.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatencyProbeJsonAdapter(moshi: Moshi) : JsonAdapter<LatencyProbe>() {
    /**
     * The order of these names fixes the 0, 1 and 2 branches in fromJson, so reordering them would
     * swap the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("callTimeoutMilliseconds", "timeBetweenCallsMilliseconds", "timeBetweenBurstsMilliseconds")

    /**
     * One adapter is reused for every field because all three share the Long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "callTimeoutMilliseconds")

    override fun fromJson(reader: JsonReader): LatencyProbe {
        // A null here means the key was absent, so the defaults below take over when the object is
        // built.
        var callTimeoutMilliseconds: Long? = null
        var timeBetweenCallsMilliseconds: Long? = null
        var timeBetweenBurstsMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    callTimeoutMilliseconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callTimeoutMilliseconds", "callTimeoutMilliseconds", reader)

                1 ->
                    timeBetweenCallsMilliseconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeBetweenCallsMilliseconds", "timeBetweenCallsMilliseconds", reader)

                2 ->
                    timeBetweenBurstsMilliseconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeBetweenBurstsMilliseconds", "timeBetweenBurstsMilliseconds", reader)

                -1 -> {
                    // An unrecognized key is consumed together with its value, so extra fields in
                    // the input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input holding only callTimeoutMilliseconds 200 yields 200, 1000 and 5000.
        return LatencyProbe(
            callTimeoutMilliseconds = callTimeoutMilliseconds ?: 500L,
            timeBetweenCallsMilliseconds = timeBetweenCallsMilliseconds ?: 1000L,
            timeBetweenBurstsMilliseconds = timeBetweenBurstsMilliseconds ?: 5000L
        )
    }

    override fun toJson(writer: JsonWriter, value_: LatencyProbe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callTimeoutMilliseconds")
        longAdapter.toJson(writer, value_.callTimeoutMilliseconds)
        writer.name("timeBetweenCallsMilliseconds")
        longAdapter.toJson(writer, value_.timeBetweenCallsMilliseconds)
        writer.name("timeBetweenBurstsMilliseconds")
        longAdapter.toJson(writer, value_.timeBetweenBurstsMilliseconds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LatencyProbe)"
}
