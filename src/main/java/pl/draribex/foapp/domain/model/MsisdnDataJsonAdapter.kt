/*
 * Converts MsisdnData to and from a JSON object with a single "msisdn" string field, passing the
 * string value itself to Moshi's String adapter.
 */
package pl.draribex.foapp.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MsisdnDataJsonAdapter(moshi: Moshi) : JsonAdapter<MsisdnData>() {
    /**
     * selectName returns index 0 of these options for the "msisdn" key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msisdn")

    override fun fromJson(reader: JsonReader): MsisdnData {
        var _reader = reader
        var msisdn: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Unknown keys are skipped together with their values, so {"msisdn":"1","x":2} still
            // yields MsisdnData("1"). An explicit null value throws here.
            when (_reader.selectName(options)) {
                0 -> msisdn = stringAdapter.fromJson(_reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "msisdn",
                    "msisdn",
                    _reader
                )
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing key throws only after the whole object has been read, and if the key repeats,
        // the last value wins.
        return MsisdnData(msisdn = msisdn ?: throw com.squareup.moshi.internal.Util.missingProperty(
            "msisdn",
            "msisdn",
            _reader
        )
        )
    }

    override fun toJson(writer: JsonWriter, data: MsisdnData?) {
        // Wrapping the adapter with nullSafe() makes it write JSON null instead of throwing.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()
        _writer.name("msisdn")
        stringAdapter.toJson(_writer, data.msisdn)
        _writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MsisdnData").append(')')
    }
}
