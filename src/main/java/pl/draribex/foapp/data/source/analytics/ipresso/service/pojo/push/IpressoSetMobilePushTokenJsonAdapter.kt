/*
 * Converts IpressoSetMobilePushToken to and from a JSON object through Moshi, using one String,
 * one nullable String and one Int adapter taken from the given Moshi. fromJson keeps each field in
 * a nullable local while it reads. It builds the object only after endObject, so a missing
 * required key fails after the whole object has been read. toJson writes all seven keys in a fixed
 * order.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class IpressoSetMobilePushTokenJsonAdapter(moshi: Moshi) : JsonAdapter<IpressoSetMobilePushToken>() {
    /**
     * The position of each name here is the index that selectName returns. The branches 0 to 6 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("token", "oldToken", "tokenType", "idCustomer", "system",
                    "typeContact", "idContact")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "token")
    /**
     * This is kept apart from stringAdapter so that an explicit JSON null for oldToken is accepted
     * instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "oldToken")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "tokenType")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("IpressoSetMobilePushToken").append(')')
    }

    override fun fromJson(reader: JsonReader): IpressoSetMobilePushToken {
        // A null local means the key has not been seen yet. If a key appears twice in the input,
        // the later value overwrites the earlier one.
        var token: String? = null
        var oldToken: String? = null
        var tokenType: Int? = null
        var idCustomer: String? = null
        var system: String? = null
        var typeContact: Int? = null
        var idContact: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field throws at once through unexpectedNull.
                // This is a separate error from a missing key, which is checked after the loop.
                0 -> token = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("token", "token", reader)
                // A null here is indistinguishable from an absent oldToken key, because both leave
                // the local null.
                1 -> oldToken = this.nullableStringAdapter.fromJson(reader)
                2 -> tokenType = this.intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                3 -> idCustomer = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("idCustomer", "idCustomer", reader)
                4 -> system = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("system", "system", reader)
                5 -> typeContact = this.intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("typeContact", "typeContact", reader)
                6 -> idContact = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("idContact", "idContact", reader)
            }
        }
        reader.endObject()
        // Any required field that was never seen throws missingProperty here. For example, JSON
        // without idContact fails at this point and not during the loop.
        return IpressoSetMobilePushToken(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                oldToken = oldToken,
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType",
                        reader),
                idCustomer = idCustomer ?: throw Util.missingProperty("idCustomer", "idCustomer",
                        reader),
                system = system ?: throw Util.missingProperty("system", "system", reader),
                typeContact = typeContact ?: throw Util.missingProperty("typeContact",
                        "typeContact", reader),
                idContact = idContact ?: throw Util.missingProperty("idContact", "idContact",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IpressoSetMobilePushToken?) {
        // A null value cannot be written directly. Callers that need null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.name("oldToken")
        // The oldToken key is emitted even when its value is null. With serializeNulls off,
        // Moshi's writer drops both the name and the null value.
        this.nullableStringAdapter.toJson(writer, value.oldToken)
        writer.name("tokenType")
        this.intAdapter.toJson(writer, value.tokenType)
        writer.name("idCustomer")
        this.stringAdapter.toJson(writer, value.idCustomer)
        writer.name("system")
        this.stringAdapter.toJson(writer, value.system)
        writer.name("typeContact")
        this.intAdapter.toJson(writer, value.typeContact)
        writer.name("idContact")
        this.stringAdapter.toJson(writer, value.idContact)
        writer.endObject()
    }
}
