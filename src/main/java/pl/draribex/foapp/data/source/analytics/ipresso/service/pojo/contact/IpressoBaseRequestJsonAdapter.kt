/*
 * Converts IpressoBaseRequest to and from a JSON object whose only recognized key is idCustomer.
 * Reading matches each name against a fixed options table and skips anything else. Both directions
 * hand the string itself to a nullable String adapter taken from Moshi.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IpressoBaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpressoBaseRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idCustomer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "idCustomer")

    override fun fromJson(reader: JsonReader): IpressoBaseRequest {
        // Remains null when the key is absent or holds JSON null; a repeated key keeps its last
        // value.
        var idCustomer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idCustomer = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpressoBaseRequest(
            idCustomer = idCustomer
        )
    }

    override fun toJson(writer: JsonWriter, value: IpressoBaseRequest?) {
        // A null object is rejected here, so emitting JSON null needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCustomer")
        nullableStringAdapter.toJson(writer, value.idCustomer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpressoBaseRequest)"
}
