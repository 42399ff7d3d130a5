/*
 * Converts SubCategoryPojo to and from a JSON object with six keys, using the same one-pass
 * bit-mask approach as the main category adapter but with a non-null id. The level property has no
 * key in options, so a level entry in the input is skipped and toJson never writes one.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubCategoryPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubCategoryPojo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "label", "key", "slug")
    /**
     * A non-null Int adapter, so id must be a number whenever it is present.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SubCategoryPojo {
        reader.beginObject()
        var mask = -1
        // Starts at 0 so that, even when id never appears, it can still be unboxed into the
        // constructor's primitive int parameter on the reflective path.
        var id: Int? = 0
        var name: String? = null
        var type: String? = null
        var label: String? = null
        var key: String? = null
        var slug: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id throws instead of leaving the 0 in place.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }

        reader.endObject()

        // -64 is -1 with bits 0 to 5 cleared, so all six keys were read, id holds a parsed number,
        // and no defaults are needed.
        return if (mask == -64) {
            SubCategoryPojo(
                id = id!!,
                name = name,
                type = type,
                label = label,
                key = key,
                slug = slug
            )
        } else {
            // Example: {"name":"x"} leaves mask at -3, and the set bits for id, type, label, key
            // and slug make this constructor use 0 and null for those fields. Its parameters are
            // the six fields, the mask and a marker.
            val constructor = this.constructorRef ?: SubCategoryPojo::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            constructor.newInstance(
                id,
                name,
                type,
                label,
                key,
                slug,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SubCategoryPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes the six constructor fields in options order, and level is left out of the
            // output.
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value.name)
            writer.name("type")
            nullableStringAdapter.toJson(writer, value.type)
            writer.name("label")
            nullableStringAdapter.toJson(writer, value.label)
            writer.name("key")
            nullableStringAdapter.toJson(writer, value.key)
            writer.name("slug")
            nullableStringAdapter.toJson(writer, value.slug)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubCategoryPojo)"

    @Volatile
    private var constructorRef: Constructor<SubCategoryPojo>? = null
}
