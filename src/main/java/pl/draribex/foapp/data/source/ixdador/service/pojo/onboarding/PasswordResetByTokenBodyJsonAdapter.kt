/*
 * Converts a PasswordResetByTokenBody to and from a JSON object with two string fields. fromJson
 * scans the object's names once and keeps each value in a local, skipping unknown names. Only
 * after endObject does it check that both fields arrived. toJson writes both fields in a fixed
 * order through one shared string adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordResetByTokenBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PasswordResetByTokenBody>() {

    /**
     * The order of names sets the indexes selectName returns: 0 for newPassword, 1 for
     * passwordResetToken, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newPassword",
            "passwordResetToken")

    /**
     * One String adapter serves both fields; the trailing name only labels it in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "newPassword")

    override fun fromJson(reader: JsonReader): PasswordResetByTokenBody {
        var newPassword: String? = null
        var passwordResetToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, so it is reported as an unexpected null rather than
                // as a missing property.
                0 -> newPassword = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("newPassword", "newPassword", reader)
                1 -> passwordResetToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("passwordResetToken", "passwordResetToken",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared; for example, {"newPassword":"x"}
        // fails with a missing-property error on passwordResetToken.
        return PasswordResetByTokenBody(
                newPassword = newPassword ?: throw Util.missingProperty("newPassword",
                "newPassword", reader),
                passwordResetToken = passwordResetToken ?: throw
                    Util.missingProperty("passwordResetToken", "passwordResetToken", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PasswordResetByTokenBody?) {
        // A null body is refused; callers that want JSON null written must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.name("passwordResetToken")
        stringAdapter.toJson(writer, value_.passwordResetToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PasswordResetByTokenBody").append(')')
    }
}
