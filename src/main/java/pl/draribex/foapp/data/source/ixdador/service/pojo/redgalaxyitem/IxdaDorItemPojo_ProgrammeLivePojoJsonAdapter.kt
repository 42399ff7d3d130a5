/*
 * Reads and writes a JSON object with "id" and "title" keys as an
 * IxdaDorItemPojo.ProgrammeLivePojo through Moshi. fromJson matches each key against the options
 * table, decodes its value with the nullable Int or String adapter and clears that key's bit in a
 * mask. When both keys were seen it calls the constructor directly; otherwise it calls a cached
 * reflective constructor that receives the mask. toJson writes both keys in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * JSON adapter for [IxdaDorItemPojo.ProgrammeLivePojo].
 */
@Suppress("unused")
public class IxdaDorItemPojo_ProgrammeLivePojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IxdaDorItemPojo.ProgrammeLivePojo>() {
    public override fun fromJson(reader: JsonReader): IxdaDorItemPojo.ProgrammeLivePojo {
        reader.beginObject()
        // Every bit starts set, and a bit that stays set tells the defaults constructor to use
        // that parameter's default.
        var mask = -1
        var idValue: Int? = null
        var titleValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    titleValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has only the low two bits cleared, so both keys arrived. For example, {"id":5} leaves
        // the mask at -2 and skips this branch.
        if (mask == -4) {
            return IxdaDorItemPojo.ProgrammeLivePojo(id = idValue, title = titleValue)
        }
        // Kotlin's synthetic defaults constructor takes the fields, the mask and a marker. It is
        // looked up once and kept in constructorRef.
        val localConstructor: Constructor<IxdaDorItemPojo.ProgrammeLivePojo> = constructorRef
            ?: IxdaDorItemPojo.ProgrammeLivePojo::class.java
                .getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // The trailing null fills the marker slot, which only tells this constructor apart from
        // the primary one.
        return localConstructor.newInstance(idValue, titleValue, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value: IxdaDorItemPojo.ProgrammeLivePojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IxdaDorItemPojo.ProgrammeLivePojo").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "id",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "title",
    )
    @Volatile
    private var constructorRef: Constructor<IxdaDorItemPojo.ProgrammeLivePojo>? = null
}
