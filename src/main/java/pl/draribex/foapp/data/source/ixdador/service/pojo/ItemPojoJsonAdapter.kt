/*
 * Converts JSON objects to ItemPojo and back with Moshi, reading "id" as a nullable Int and "type"
 * through the adapter for IxdaDorItemTypePojo. While reading, a bitmask records which of the two
 * keys appeared, and unknown keys are skipped. When both keys appear the primary constructor is
 * used; otherwise a defaults constructor is looked up by reflection and given the mask. That
 * constructor is cached in a volatile field shared by all reads. Writing always emits both keys.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo

internal class ItemPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ItemPojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val ixdaDorItemTypePojoAdapter: JsonAdapter<IxdaDorItemTypePojo> =
        moshi.adapter(IxdaDorItemTypePojo::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<ItemPojo>? = null

    override fun fromJson(reader: JsonReader): ItemPojo {
        var localId: Int? = null
        var localType: IxdaDorItemTypePojo? = null
        // Each cleared bit marks a key seen in the JSON; a set bit asks the defaults constructor
        // to use the Kotlin default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    localId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    localType = ixdaDorItemTypePojoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x02.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so this holds only when both "id" and "type"
        // were read.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return ItemPojo(localId, localType!!)
        } else {
            // A race between threads can only repeat the reflective lookup, since every thread
            // finds the same constructor.
            val localConstructor: Constructor<ItemPojo> = constructorRef ?: ItemPojo::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    IxdaDorItemTypePojo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // With "type" missing, null is passed but bit 1 stays set, so ItemPojo's own default
            // is applied instead.
            return localConstructor.newInstance(
                localId,
                localType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ItemPojo?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        // A null id is written as well rather than omitted.
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        ixdaDorItemTypePojoAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ItemPojo")
        append(')')
    }
}
