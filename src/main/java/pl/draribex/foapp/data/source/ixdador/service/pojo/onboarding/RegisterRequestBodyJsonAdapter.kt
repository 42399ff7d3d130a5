/*
 * Reads and writes RegisterRequestBody as a JSON object with login, captcha and agreements. Both
 * strings go through one shared String adapter. The agreements set goes to a Moshi adapter for
 * Set<AgreementIdDto>, which handles each element with the item adapter. fromJson gathers the
 * values in locals while scanning, skips unknown names, and builds the body only after endObject.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegisterRequestBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RegisterRequestBody>() {

    /**
     * Index 0 is login, 1 is captcha and 2 is agreements; selectName returns -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("login", "captcha",
            "agreements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "login")

    /**
     * Types.newParameterizedType keeps the element type of Set<AgreementIdDto>, which a plain Set
     * class literal would lose to erasure.
     */
    private val setOfAgreementIdDtoAdapter: JsonAdapter<Set<RegisterRequestBody.AgreementIdDto>> =
            moshi.adapter(Types.newParameterizedType(Set::class.java,
            RegisterRequestBody.AgreementIdDto::class.java), emptySet(), "agreements")

    override fun fromJson(reader: JsonReader): RegisterRequestBody {
        var login: String? = null
        var captcha: String? = null
        var agreements: Set<RegisterRequestBody.AgreementIdDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login",
                        "login", reader)
                1 -> captcha = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("captcha",
                        "captcha", reader)
                // A null agreements value throws, while an empty array is accepted and yields an
                // empty set.
                2 -> agreements = setOfAgreementIdDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreements", "agreements", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object holding only login fails on captcha first,
        // with missingProperty naming that key.
        return RegisterRequestBody(
                login = login ?: throw Util.missingProperty("login", "login", reader),
                captcha = captcha ?: throw Util.missingProperty("captcha", "captcha", reader),
                agreements = agreements ?: throw Util.missingProperty("agreements", "agreements",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value_: RegisterRequestBody?) {
        // A null body is rejected; callers that want JSON null written must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("captcha")
        stringAdapter.toJson(writer, value_.captcha)
        // The set is written as a JSON array of {"id": n} objects through the element adapter.
        writer.name("agreements")
        setOfAgreementIdDtoAdapter.toJson(writer, value_.agreements)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RegisterRequestBody").append(')')
    }
}
