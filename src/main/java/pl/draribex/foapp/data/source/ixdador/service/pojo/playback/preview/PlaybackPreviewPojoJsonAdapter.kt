/*
 * Reads and writes PlaybackPreviewPojo as a JSON object with "preview" and "sprites" keys, handing
 * each value to a nullable adapter taken from the Moshi instance. fromJson records which keys
 * appeared in a bit mask. When both appeared it calls the primary constructor; otherwise it calls
 * the Kotlin defaults constructor, which is found by reflection once and cached in constructorRef.
 * toJson writes both keys every time.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackPreviewPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackPreviewPojo>() {
    /**
     * Index order matters: selectName returns 0 for "preview" and 1 for "sprites", matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preview", "sprites")

    private val nullableVideoPreviewPojoAdapter: JsonAdapter<VideoPreviewPojo?> =
        moshi.adapter(VideoPreviewPojo::class.java, emptySet(), "videoPreview")

    private val nullableStripesPojoAdapter: JsonAdapter<StripesPojo?> =
        moshi.adapter(StripesPojo::class.java, emptySet(), "stripes")

    @Volatile
    private var constructorRef: Constructor<PlaybackPreviewPojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlaybackPreviewPojo)"

    override fun fromJson(reader: JsonReader): PlaybackPreviewPojo {
        var videoPreview: VideoPreviewPojo? = null
        var stripes: StripesPojo? = null
        reader.beginObject()
        // All bits set at the start means every parameter still wants its default; bit 0 stands
        // for videoPreview and bit 1 for stripes.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    videoPreview = nullableVideoPreviewPojoAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    stripes = nullableStripesPojoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and -2 and -3, which is -4; with only "preview" present mask0
        // is -2, so the defaults path runs.
        if (mask0 == -4) {
            return PlaybackPreviewPojo(videoPreview, stripes)
        }
        // Some fields were absent: let the synthetic defaults constructor fill them in
        val localConstructor: Constructor<PlaybackPreviewPojo> = this.constructorRef
            ?: PlaybackPreviewPojo::class.java.getDeclaredConstructor(VideoPreviewPojo::class.java,
                StripesPojo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(videoPreview, stripes, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlaybackPreviewPojo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("preview")
        nullableVideoPreviewPojoAdapter.toJson(writer, value.videoPreview)
        writer.name("sprites")
        nullableStripesPojoAdapter.toJson(writer, value.stripes)
        writer.endObject()
    }
}
