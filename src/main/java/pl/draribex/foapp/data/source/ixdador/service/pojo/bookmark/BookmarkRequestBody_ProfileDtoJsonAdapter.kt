/*
 * Reads and writes BookmarkRequestBody.ProfileDto as a JSON object whose keys id, token and name
 * are all required and non-null. Reading skips unknown keys, and if a key repeats, the last value
 * wins. The same string adapter serves both token and name. Writing emits the three keys in a
 * fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkRequestBody_ProfileDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkRequestBody.ProfileDto>() {
    /**
     * selectName returns 0 for id, 1 for token and 2 for name, which matches the when branches
     * below.
     */
    private val options = JsonReader.Options.of("id", "token", "name")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * One adapter handles every String property, both token and name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(${"BookmarkRequestBody.ProfileDto"})"

    override fun fromJson(reader: JsonReader): BookmarkRequestBody.ProfileDto {
        var id: Int? = null
        var token: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // A present key with a null value fails immediately and names the
                        // offending property.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // No defaults exist, so no mask is needed. Missing keys are detected in the order id,
        // token, name, and the first absent one throws.
        return BookmarkRequestBody.ProfileDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BookmarkRequestBody.ProfileDto?) {
        if (value == null) {
            // Null is refused instead of written, so nullable values need a nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
