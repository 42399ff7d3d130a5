/*
 * Converts AdultPinPojo to and from a JSON object with the keys "pin" and "subscriberPassword".
 * fromJson walks the object's names and records in a bit mask which keys appeared. It then builds
 * the object through the plain constructor, or, when a key was missing, through a cached
 * reflective constructor that lets the class apply its own defaults. toJson writes both keys in a
 * fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdultPinPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultPinPojo>() {
    /**
     * The position in this list is what selectName returns: 0 for "pin", 1 for
     * "subscriberPassword", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pin",
        "subscriberPassword")

    /**
     * One nullable String adapter serves both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "pin")

    @Volatile
    private var constructorRef: Constructor<AdultPinPojo>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AdultPinPojo").append(')')
    }

    override fun fromJson(reader: JsonReader): AdultPinPojo {
        var pin: String? = null
        var subscriberPassword: String? = null
        // Starts with every bit set. Bit 0 is cleared when "pin" is read and bit 1 when
        // "subscriberPassword" is read, even if the value is JSON null. A repeated key overwrites
        // the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    subscriberPassword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so both keys were present. If only "pin"
        // came, mask0 is 0xfffffffe, and the set bit 1 makes the constructor below use the default
        // for subscriberPassword.
        if (mask0 == 0xfffffffc.toInt()) {
            return AdultPinPojo(
                pin = pin,
                subscriberPassword = subscriberPassword
            )
        }
        // Looked up on first use and kept in the volatile field, so later calls skip reflection.
        var constructorRef = constructorRef
        if (constructorRef == null) {
            constructorRef = AdultPinPojo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(pin,
            subscriberPassword,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: AdultPinPojo?) {
        // A null value is rejected here; nullable writes need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.name("subscriberPassword")
        nullableStringAdapter.toJson(writer, value_.subscriberPassword)
        writer.endObject()
    }
}
