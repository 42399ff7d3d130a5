/*
 * Converts IpressoContactMerge to and from a JSON object with idCustomer and a contacts array. The
 * array is handled by a List adapter that Moshi builds for IpressoContactData elements, so each
 * element goes through that type's own adapter. Reading fills locals until endObject and then
 * builds the result. Writing emits both keys in fixed order.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IpressoContactMergeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpressoContactMerge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idCustomer", "contacts")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "idCustomer")

    /**
     * newParameterizedType describes List<IpressoContactData> at runtime, which the erased List
     * class alone cannot express.
     */
    private val nullableListOfIpressoContactDataAdapter: JsonAdapter<List<IpressoContactData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IpressoContactData::class.java), emptySet(),
        "contacts")

    override fun fromJson(reader: JsonReader): IpressoContactMerge {
        var idCustomer: String? = null
        // A missing contacts key or a JSON null leaves this null, unlike an empty array, which
        // yields an empty list.
        var contacts: List<IpressoContactData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idCustomer = nullableStringAdapter.fromJson(reader)
                1 -> contacts = nullableListOfIpressoContactDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpressoContactMerge(
            idCustomer = idCustomer,
            contacts = contacts
        )
    }

    override fun toJson(writer: JsonWriter, value: IpressoContactMerge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCustomer")
        nullableStringAdapter.toJson(writer, value.idCustomer)
        writer.name("contacts")
        nullableListOfIpressoContactDataAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpressoContactMerge)"
}
