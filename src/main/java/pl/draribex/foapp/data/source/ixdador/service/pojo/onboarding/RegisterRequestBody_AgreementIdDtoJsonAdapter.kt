/*
 * Converts RegisterRequestBody.AgreementIdDto to and from a one-field JSON object such as {"id":
 * 3}. fromJson scans the names, keeps id and skips any other key. It then requires that id was
 * present and not null. toJson writes only the id field.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequestBody_AgreementIdDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RegisterRequestBody.AgreementIdDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * The Int adapter throws rather than truncating when a JSON number is fractional or does not
     * fit in 32 bits, for example 1.5.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): RegisterRequestBody.AgreementIdDto {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws here instead of defaulting to 0.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without id, such as {}, fails with missingProperty.
        return RegisterRequestBody.AgreementIdDto(
                id = id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RegisterRequestBody.AgreementIdDto?) {
        // A null value is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("RegisterRequestBody.AgreementIdDto").append(')')
    }
}
