/*
 * Converts VideoSessionPojo to and from a JSON object with six optional keys. fromJson reads the
 * keys in any order, skips unknown ones, and clears one mask bit per key seen. If all six appeared
 * it calls the constructor directly. Otherwise it passes the mask to Kotlin's synthetic
 * default-argument constructor so absent keys get their null defaults. toJson writes all six keys
 * in declaration order through three adapters, one each for Long, String and Int, which the fields
 * share.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoSessionPojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoSessionPojo>() {
    /**
     * selectName returns the position in this list, so the indexes 0 to 5 in fromJson and the mask
     * bits 1, 2, 4, 8, 16 and 32 follow this order; reordering the list means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "now",
            "till",
            "videoSessionId",
            "prolongUrl",
            "prolongInterval",
            "errorInterruptTime",
        )

    /**
     * The boxed Long type lets a JSON null become a Kotlin null; now and till share this adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long>(
            Long::class.javaObjectType,
            emptySet(),
            "now",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "videoSessionId",
        )

    /**
     * prolongInterval and errorInterruptTime share this boxed Int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int>(
            Int::class.javaObjectType,
            emptySet(),
            "prolongInterval",
        )

    @Volatile
    private var constructorRef: Constructor<VideoSessionPojo>? = null

    override fun fromJson(reader: JsonReader): VideoSessionPojo {
        var now: Long?
        var till: Long?
        var videoSessionId: String?
        var prolongUrl: String?
        var prolongInterval: Int?
        var errorInterruptTime: Int?
        reader.beginObject()
        // Bit i stays set until key i is read; for example, {"now":5,"till":9} clears bits 0 and 1
        // and leaves -4.
        var mask0 = -1
        now = null
        till = null
        videoSessionId = null
        prolongUrl = null
        prolongInterval = null
        errorInterruptTime = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> {
                    // A key present with JSON null still clears its bit, so the null read here is
                    // kept rather than replaced by the default.
                    now = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    till = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    videoSessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    prolongUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    prolongInterval = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    errorInterruptTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // -64 has exactly the low six bits clear, meaning every key was present; the -4 from the
        // example goes to the else branch.
        if (mask0 == -64) {
            return VideoSessionPojo(
                now = now,
                till = till,
                videoSessionId = videoSessionId,
                prolongUrl = prolongUrl,
                prolongInterval = prolongInterval,
                errorInterruptTime = errorInterruptTime,
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor ==
                null
            ) {
                // The lookup must match the synthetic constructor's signature: the six property
                // types in order, then the int mask, then the marker type.
                localConstructor =
                    VideoSessionPojo::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            }
            // With mask -4, bits 2 to 5 are set, so videoSessionId, prolongUrl, prolongInterval
            // and errorInterruptTime take their null defaults, while now and till keep 5 and 9.
            return localConstructor.newInstance(
                now,
                till,
                videoSessionId,
                prolongUrl,
                prolongInterval,
                errorInterruptTime,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoSessionPojo?,
    ) {
        // A null value_ throws IllegalArgumentException here, so callers that write nullable
        // values must wrap this adapter with nullSafe.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("now")
        // Null properties are passed through as null; whether their names appear in the output
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.now)
        writer.name("till")
        nullableLongAdapter.toJson(writer, value_.till)
        writer.name("videoSessionId")
        nullableStringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("prolongUrl")
        nullableStringAdapter.toJson(writer, value_.prolongUrl)
        writer.name("prolongInterval")
        nullableIntAdapter.toJson(writer, value_.prolongInterval)
        writer.name("errorInterruptTime")
        nullableIntAdapter.toJson(writer, value_.errorInterruptTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoSessionPojo)"
}
