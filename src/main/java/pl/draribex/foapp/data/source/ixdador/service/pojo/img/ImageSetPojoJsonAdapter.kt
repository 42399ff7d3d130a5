/*
 * Converts ImageSetPojo to and from a JSON object keyed 16x9, 3x4 and 1x1, each value a list of
 * ImagePojo handled by one shared list adapter. Reading uses the same mask scheme as
 * ImagePojoJsonAdapter, with three bits. When all keys are present it calls the constructor
 * directly. With fewer keys it goes through the reflected defaults constructor cached in
 * constructorRef. Writing emits the keys in the order 16x9, 3x4, 1x1.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.img

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ImageSetPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSetPojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("16x9", "3x4", "1x1")

    /**
     * Moshi resolves this adapter for the type List<ImagePojo>, so each list element is read and
     * written by whatever adapter Moshi supplies for ImagePojo.
     */
    private val nullableListOfImagePojoAdapter: JsonAdapter<List<ImagePojo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImagePojo::class.java),
                emptySet(), "aspect16x9")

    @Volatile
    private var constructorRef: Constructor<ImageSetPojo>? = null

    override fun fromJson(reader: JsonReader): ImageSetPojo {
        // Bits 0, 1 and 2 stand for 16x9, 3x4 and 1x1. Each bit is cleared when its key is read, a
        // null value included.
        var mask0 = -1
        var aspect16x9: List<ImagePojo>? = null
        var aspect3x4: List<ImagePojo>? = null
        var aspect1x1: List<ImagePojo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    aspect16x9 = nullableListOfImagePojoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    aspect3x4 = nullableListOfImagePojoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    aspect1x1 = nullableListOfImagePojoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops an unmatched key such as 4x3 together with its whole value, nested
                    // arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits are clear. If only 3x4 arrives the mask is
        // 0xfffffffd, leaving bits 0 and 2 set, so the defaults constructor fills aspect16x9 and
        // aspect1x1 with their null defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ImageSetPojo(
                aspect16x9 = aspect16x9,
                aspect3x4 = aspect3x4,
                aspect1x1 = aspect1x1
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImageSetPojo> =
                this.constructorRef ?: ImageSetPojo::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                aspect16x9,
                aspect3x4,
                aspect1x1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageSetPojo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("16x9")
        nullableListOfImagePojoAdapter.toJson(writer, value_.aspect16x9)
        writer.name("3x4")
        nullableListOfImagePojoAdapter.toJson(writer, value_.aspect3x4)
        writer.name("1x1")
        nullableListOfImagePojoAdapter.toJson(writer, value_.aspect1x1)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageSetPojo)"
}
