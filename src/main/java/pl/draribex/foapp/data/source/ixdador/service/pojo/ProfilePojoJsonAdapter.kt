/*
 * Reads and writes ProfilePojo with Moshi's streaming reader and writer, matching JSON keys by
 * their index in a fixed options table. fromJson collects each known key into a local variable and
 * records in a bitmask which of the ten constructor properties were seen. It then builds the
 * object either directly or through the defaults constructor, so absent keys get their declared
 * defaults. type is applied after construction, and toJson writes every key in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Sub-adapters are resolved once from the given Moshi instance when the adapter is created, and
 * the string adapter serves all seven String properties.
 */
class ProfilePojoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfilePojo>() {
    /**
     * The index of each name here is its branch number in fromJson and, for the ten constructor
     * properties, its bit position in the mask, so reordering means changing both. type is set
     * after construction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "uid", "token", "color", "createdAt", "kids", "adultPinDisabled", "avatar",
            "ratingToken", "type")

    /**
     * The boxed Int type is requested so the adapter can carry null for id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "kids")

    private val nullableProfileAvatarPojoAdapter: JsonAdapter<ProfileAvatarPojo?> =
            moshi.adapter(ProfileAvatarPojo::class.java, emptySet(), "avatar")

    /**
     * Caches the defaults constructor, which is looked up by reflection on the first decode that
     * misses a key. Volatile makes the stored reference visible to other threads; two racing
     * threads may both look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProfilePojo>? = null

    override fun fromJson(reader: JsonReader): ProfilePojo {
        // Each bit still set marks a property that was absent and keeps its default value
        var mask = -1
        // Locals start as null, so a key absent from the JSON and a key given as JSON null both
        // reach the constructor as null; only the mask tells them apart.
        var id: Int? = null
        var name: String? = null
        var uid: String? = null
        var token: String? = null
        var color: String? = null
        var createdAt: String? = null
        var kids: Boolean? = null
        var adultPinDisabled: Boolean? = null
        var avatar: ProfileAvatarPojo? = null
        var ratingToken: String? = null
        var type: String? = null
        // Records whether the key appeared at all, because type is not a constructor argument and
        // a read null must be told apart from no key.
        var typeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one; clearing an
                    // already cleared bit changes nothing.
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000002.inv()
                }
                2 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000004.inv()
                }
                3 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000008.inv()
                }
                4 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000010.inv()
                }
                5 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000020.inv()
                }
                6 -> {
                    kids = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0000040.inv()
                }
                7 -> {
                    adultPinDisabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0000080.inv()
                }
                8 -> {
                    avatar = nullableProfileAvatarPojoAdapter.fromJson(reader)
                    mask = mask and 0x0000100.inv()
                }
                9 -> {
                    ratingToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000200.inv()
                }
                10 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        // -1024 means all ten properties were present; otherwise use the defaults constructor
        val result = if (mask == -1024) {
            ProfilePojo(id, name, uid, token, color, createdAt, kids, adultPinDisabled, avatar,
                    ratingToken)
        } else {
            // Example: JSON lacking only color leaves bit 0x10 set, so mask is -1024 + 16 = -1008,
            // and the constructor gives color its default while the other nine take the read
            // values.
            var localConstructor: Constructor<ProfilePojo>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match ProfilePojo's ten properties in order, followed
                // by the Int mask and the marker. If a property's type or position changes, this
                // list must change too, or the lookup throws NoSuchMethodException.
                localConstructor = ProfilePojo::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        ProfileAvatarPojo::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(id, name, uid, token, color, createdAt, kids,
                    adultPinDisabled, avatar, ratingToken, mask, null)
        }
        // Assigned only when the key was present, so a missing type keeps the object's initial
        // null.
        if (typeSet) result.type = type
        return result
    }

    override fun toJson(writer: JsonWriter, value: ProfilePojo?) {
        // Non-null input is required here; callers that need to write null must wrap the adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as options. Null properties go to the writer
        // as JSON null, and whether those keys appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("kids")
        nullableBooleanAdapter.toJson(writer, value.kids)
        writer.name("adultPinDisabled")
        nullableBooleanAdapter.toJson(writer, value.adultPinDisabled)
        writer.name("avatar")
        nullableProfileAvatarPojoAdapter.toJson(writer, value.avatar)
        writer.name("ratingToken")
        nullableStringAdapter.toJson(writer, value.ratingToken)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProfilePojo)"
    }
}
