/*
 * Converts ImagePojo to and from a JSON object keyed miniUrl and mainUrl, using one shared
 * nullable String adapter for both values. fromJson tracks which keys appeared in a bit mask. When
 * both appeared it calls the constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, looked up by reflection and cached in constructorRef, so missing properties get
 * their declared defaults. toJson emits miniUrl, then mainUrl.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.img

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ImagePojoJsonAdapter(moshi: Moshi) : JsonAdapter<ImagePojo>() {
    /**
     * selectName returns 0 for miniUrl, 1 for mainUrl and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("miniUrl", "mainUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "miniUrl")

    @Volatile
    private var constructorRef: Constructor<ImagePojo>? = null

    override fun fromJson(reader: JsonReader): ImagePojo {
        // Starts with every bit set. Bit 0 is cleared once miniUrl is read and bit 1 once mainUrl
        // is read, even when the value is JSON null. A repeated key overwrites the earlier value.
        var mask0 = -1
        var miniUrl: String? = null
        var mainUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    miniUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    mainUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear. With only mainUrl present the mask is
        // 0xfffffffd, so the still-set bit 0 makes miniUrl take its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ImagePojo(
                miniUrl = miniUrl,
                mainUrl = mainUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImagePojo> =
                this.constructorRef ?: ImagePojo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                miniUrl,
                mainUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImagePojo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("miniUrl")
        nullableStringAdapter.toJson(writer, value_.miniUrl)
        writer.name("mainUrl")
        nullableStringAdapter.toJson(writer, value_.mainUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImagePojo)"
}
