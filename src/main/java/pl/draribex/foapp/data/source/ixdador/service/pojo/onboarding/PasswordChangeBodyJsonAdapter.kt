/*
 * Maps PasswordChangeBody to and from a JSON object with the keys newPassword, oldPassword and
 * captcha, all read and written through one String adapter from Moshi. fromJson fills three
 * nullable locals in whatever order the keys arrive and skips unknown keys. It builds the body
 * only once all three are present and non-null. toJson always writes them in the fixed order
 * newPassword, oldPassword, captcha.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordChangeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordChangeBody>() {
    /**
     * The position of each name here is the number selectName returns, so reordering this list
     * means renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "newPassword", "oldPassword", "captcha"
    )

    /**
     * All three fields share this adapter, since each is a String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "newPassword"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(PasswordChangeBody)"
    }

    override fun fromJson(reader: JsonReader): PasswordChangeBody {
        var newPassword: String? = null
        var oldPassword: String? = null
        var captcha: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, naming the key, instead of reaching the
                    // missing-property checks.
                    if (newPassword == null) {
                        throw Util.unexpectedNull(
                            "newPassword", "newPassword", reader
                        )
                    }
                }

                1 -> {
                    oldPassword = stringAdapter.fromJson(reader)
                    if (oldPassword == null) {
                        throw Util.unexpectedNull(
                            "oldPassword", "oldPassword", reader
                        )
                    }
                }

                2 -> {
                    captcha = stringAdapter.fromJson(reader)
                    if (captcha == null) {
                        throw Util.unexpectedNull(
                            "captcha", "captcha", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are dropped with their whole value, even a nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in field order, so input missing both oldPassword and captcha reports
        // oldPassword.
        if (newPassword == null) {
            throw Util.missingProperty(
                "newPassword", "newPassword", reader
            )
        }
        if (oldPassword == null) {
            throw Util.missingProperty(
                "oldPassword", "oldPassword", reader
            )
        }
        if (captcha == null) {
            throw Util.missingProperty(
                "captcha", "captcha", reader
            )
        }

        // Smart casts after the checks let the nullable locals pass as non-null Strings.
        return PasswordChangeBody(newPassword, oldPassword, captcha)
    }

    override fun toJson(writer: JsonWriter, value: PasswordChangeBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("newPassword")
        stringAdapter.toJson(writer, value.newPassword)
        writer.name("oldPassword")
        stringAdapter.toJson(writer, value.oldPassword)
        writer.name("captcha")
        stringAdapter.toJson(writer, value.captcha)
        writer.endObject()
    }
}
