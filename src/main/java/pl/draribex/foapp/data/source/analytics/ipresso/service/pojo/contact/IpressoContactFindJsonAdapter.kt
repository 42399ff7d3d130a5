/*
 * Converts IpressoContactFind to and from a JSON object keyed idCustomer, mail and mobile. All
 * three fields are strings, so one nullable String adapter from Moshi serves every key in both
 * directions. Reading accepts the keys in any order and skips unknown ones. Writing always emits
 * all three in declaration order.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IpressoContactFindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpressoContactFind>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idCustomer", "mail", "mobile")

    /**
     * Shared by all three keys because they have the same type and no qualifier annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "idCustomer")

    override fun fromJson(reader: JsonReader): IpressoContactFind {
        var idCustomer: String? = null
        var mail: String? = null
        var mobile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order given to Options.of; a key missing from the input
            // leaves its local null.
            when (reader.selectName(options)) {
                0 -> idCustomer = nullableStringAdapter.fromJson(reader)
                1 -> mail = nullableStringAdapter.fromJson(reader)
                2 -> mobile = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpressoContactFind(
            idCustomer = idCustomer,
            mail = mail,
            mobile = mobile
        )
    }

    override fun toJson(writer: JsonWriter, value: IpressoContactFind?) {
        // Null is refused here; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCustomer")
        nullableStringAdapter.toJson(writer, value.idCustomer)
        writer.name("mail")
        nullableStringAdapter.toJson(writer, value.mail)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpressoContactFind)"
}
