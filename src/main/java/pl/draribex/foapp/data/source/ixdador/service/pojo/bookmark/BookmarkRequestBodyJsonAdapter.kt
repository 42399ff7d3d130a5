/*
 * Converts BookmarkRequestBody to and from a JSON object with the keys itemId, profile and
 * playTime. Each value is handed to an adapter that Moshi supplies, and the nested profile goes
 * through whatever adapter Moshi returns for ProfileDto. Reading accepts the keys in any order and
 * skips unknown ones. A bit mask records whether playTime appeared, and that choice decides which
 * constructor builds the result. Writing always emits all three keys, in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmarkRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkRequestBody>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson.
     */
    private val options = JsonReader.Options.of("itemId", "profile", "playTime")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "itemId")

    private val profileDtoAdapter =
        moshi.adapter<BookmarkRequestBody.ProfileDto>(BookmarkRequestBody.ProfileDto::class.java, emptySet(), "profile")

    /**
     * Uses the boxed Int type, so playTime can hold null, and its branch below does not reject a
     * JSON null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "playTime")

    @Volatile
    private var constructorRef: Constructor<BookmarkRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"BookmarkRequestBody"})"

    override fun fromJson(reader: JsonReader): BookmarkRequestBody {
        var itemId: Int? = null
        var profile: BookmarkRequestBody.ProfileDto? = null
        var playTime: Int? = null
        // Starts with every bit set. Bit 2 (value 4) stands for playTime, the third parameter, and
        // a set bit means the constructor should use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemId = intAdapter.fromJson(reader)
                    if (itemId == null) {
                        // An explicit JSON null is rejected here with unexpectedNull, while a key
                        // that never appears is reported later by missingProperty.
                        throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                }
                1 -> {
                    profile = profileDtoAdapter.fromJson(reader)
                    if (profile == null) {
                        throw Util.unexpectedNull("profile", "profile", reader)
                    }
                }
                2 -> {
                    playTime = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 2 marks playTime as supplied even when its value is null. For
                    // example, -1 with bit 2 cleared is 0xFFFFFFFB, which equals 0x00000004.inv()
                    // and selects the primary constructor.
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used directly
        return if (mask == 0x00000004.inv()) {
            BookmarkRequestBody(
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
                playTime = playTime,
            )
        } else {
            // playTime was absent, so the mask still has bit 2 set and this constructor fills in
            // playTime's default. The trailing null fills the marker parameter.
            @Suppress("unchecked_cast")
            val localConstructor: Constructor<BookmarkRequestBody> = this.constructorRef
                ?: BookmarkRequestBody::class.java.getDeclaredConstructor(Int::class.java,
                    BookmarkRequestBody.ProfileDto::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                profile ?: throw Util.missingProperty("profile", "profile", reader),
                playTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookmarkRequestBody?) {
        if (value == null) {
            // A null value is refused here, because only a nullSafe() wrapper is meant to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        intAdapter.toJson(writer, value.itemId)
        writer.name("profile")
        profileDtoAdapter.toJson(writer, value.profile)
        writer.name("playTime")
        nullableIntAdapter.toJson(writer, value.playTime)
        writer.endObject()
    }
}
