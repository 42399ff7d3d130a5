/*
 * Reads and writes GenderRequestBody as a JSON object whose only recognised key is gender. The
 * value's JSON form is left to whatever adapter Moshi supplies for GenderTypePojo. fromJson
 * ignores other keys and fails when the gender value is null or absent.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.GenderTypePojo

class GenderRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GenderRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gender")

    private val genderTypePojoAdapter: JsonAdapter<GenderTypePojo?> = moshi.adapter(
        GenderTypePojo::class.java, emptySet(), "gender"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(GenderRequestBody)"
    }

    override fun fromJson(reader: JsonReader): GenderRequestBody {
        var gender: GenderTypePojo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The numbering follows options: 0 is gender, and -1 is any other name, whose value is
            // skipped whole.
            when (reader.selectName(options)) {
                0 -> {
                    // If gender appears twice, the later value replaces the earlier one.
                    gender = genderTypePojoAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull(
                            "gender", "gender", reader
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached for an object without a gender key, such as {}.
        if (gender == null) {
            throw Util.missingProperty(
                "gender", "gender", reader
            )
        }

        return GenderRequestBody(gender)
    }

    override fun toJson(writer: JsonWriter, value: GenderRequestBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("gender")
        genderTypePojoAdapter.toJson(writer, value.gender)
        writer.endObject()
    }
}
