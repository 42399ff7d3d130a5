/*
 * Converts BirthDateRequestBody to and from a JSON object with a single dateOfBirth key. Reading
 * walks the object's names, hands the matching value to a ZonedDateTime adapter taken from the
 * Moshi instance, and skips every other name. Writing emits that one key through the same adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class BirthDateRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BirthDateRequestBody>() {
    /**
     * Index 0 in the selectName results means dateOfBirth, and -1 means any unlisted name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateOfBirth")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "dateOfBirth"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(BirthDateRequestBody)"
    }

    override fun fromJson(reader: JsonReader): BirthDateRequestBody {
        var dateOfBirth: ZonedDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateOfBirth = zonedDateTimeAdapter.fromJson(reader)
                    // A JSON null for the key is rejected here at once, rather than being left to
                    // the missing-key check after the loop.
                    if (dateOfBirth == null) {
                        throw Util.unexpectedNull(
                            "dateOfBirth", "dateOfBirth", reader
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

        // Reached when the key never appeared, for example for input {} or {"other":1}.
        if (dateOfBirth == null) {
            throw Util.missingProperty(
                "dateOfBirth", "dateOfBirth", reader
            )
        }

        return BirthDateRequestBody(dateOfBirth)
    }

    override fun toJson(writer: JsonWriter, value: BirthDateRequestBody?) {
        // Null values are refused here; wrapping this adapter with nullSafe() allows them.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("dateOfBirth")
        zonedDateTimeAdapter.toJson(writer, value.dateOfBirth)
        writer.endObject()
    }
}
