/*
 * Converts IpressoContactData to and from a JSON object with the keys idContact and typeContact.
 * fromJson loops over the object's names, fills a local for each matched key and builds the result
 * once endObject succeeds. toJson writes both keys in that fixed order. The string and the number
 * each go through their own nullable adapter from Moshi.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IpressoContactDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpressoContactData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idContact", "typeContact")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "idContact")

    /**
     * javaObjectType asks for the boxed Integer, so JSON null maps to null instead of failing as
     * the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "typeContact")

    override fun fromJson(reader: JsonReader): IpressoContactData {
        var idContact: String? = null
        var typeContact: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index into options, for example 1 for typeContact, or
            // -1 for any other name.
            when (reader.selectName(options)) {
                0 -> idContact = nullableStringAdapter.fromJson(reader)
                1 -> typeContact = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpressoContactData(
            idContact = idContact,
            typeContact = typeContact
        )
    }

    override fun toJson(writer: JsonWriter, value: IpressoContactData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idContact")
        nullableStringAdapter.toJson(writer, value.idContact)
        writer.name("typeContact")
        nullableIntAdapter.toJson(writer, value.typeContact)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpressoContactData)"
}
