/*
 * Converts SectionElementPojo to and from a JSON object with a single "item" key, passing the
 * item's own encoding to an adapter obtained from Moshi. fromJson keeps a bit mask of which
 * constructor parameters were found. It then calls the plain constructor, or a reflectively found
 * defaults constructor cached across calls so the Kotlin default fills the missing value. toJson
 * always writes the key, even when item is null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import java.lang.reflect.Constructor

class SectionElementPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionElementPojo>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("item")

    private val nullableIxdaDorItemPojoAdapter:
            JsonAdapter<IxdaDorItemPojo?> =
        moshi.adapter<IxdaDorItemPojo?>(
            IxdaDorItemPojo::class.java,
            emptySet(),
            "item"
        )

    @Volatile
    private var constructorRef: Constructor<SectionElementPojo>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(SectionElementPojo)"

    override fun fromJson(reader: JsonReader): SectionElementPojo {
        var item: IxdaDorItemPojo? = null
        // Each set bit marks a parameter that still takes its default, so -1 starts with every
        // parameter defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    item = this.nullableIxdaDorItemPojoAdapter.fromJson(reader)
                    // Clearing bit 0 marks item as present, even when its JSON value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when item was read, so the plain constructor is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return SectionElementPojo(
                item = item
            )
        } else {
            // The defaults constructor is looked up only once and cached in the volatile field; a
            // race only repeats the lookup.
            val localConstructor: Constructor<SectionElementPojo> = this.constructorRef ?:
                    SectionElementPojo::class.java.getDeclaredConstructor(
                            IxdaDorItemPojo::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    item,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionElementPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        this.nullableIxdaDorItemPojoAdapter.toJson(writer, value.item)
        writer.endObject()
    }
}
