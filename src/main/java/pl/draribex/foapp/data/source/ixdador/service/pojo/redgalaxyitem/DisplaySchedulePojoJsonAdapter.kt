/*
 * Converts DisplaySchedulePojo to and from a JSON object with the keys since, till, tenant, type
 * and active. fromJson reads the keys in any order and records in an int mask which of them
 * appeared. If all five appeared it calls the constructor directly; otherwise it passes the mask
 * to a reflectively found constructor so that absent keys take the class's default values. toJson
 * writes all five keys. The reflective constructor is looked up once and cached in a field shared
 * across calls.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

public class DisplaySchedulePojoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplaySchedulePojo>()
{
    /**
     * The order here fixes the indexes that selectName returns: 0 for "since" through 4 for
     * "active", and -1 for any other name, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "since", "till", "tenant", "type", "active",
    )

    /**
     * One adapter serves both since and till, so both are parsed the same way, by whatever the
     * Moshi instance has registered for ZonedDateTime.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(
            ZonedDateTime::class.java,
            emptySet(),
            "since"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "tenant"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType, emptySet(),
            "active"
        )

    /**
     * Filled on the first object that lacks a key. Volatile makes the stored reference visible to
     * other threads; if two threads race, each just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DisplaySchedulePojo>? = null

    override fun toString(): String = buildString(
        capacity = 46 + 1
    ) {
        append("GeneratedJsonAdapter(").append("DisplaySchedulePojo").append(')')
    }

    override fun fromJson(reader: JsonReader): DisplaySchedulePojo
    {
        var since: ZonedDateTime? = null
        var till: ZonedDateTime? = null
        var tenant: String? = null
        var type: String? = null
        var active: Boolean? = null
        // All bits start set, and each key read clears its bit (since bit 0 up to active bit 4).
        // Example: JSON with only since and active gives -1 and 0x1.inv() and 0x10.inv() =
        // 0xFFFFFFEE, which leaves the till, tenant and type bits set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext())
        {
            // A repeated key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options))
            {
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                {
                    since = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 ->
                {
                    till = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 ->
                {
                    tenant = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 ->
                {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 ->
                {
                    active = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Low five bits clear means every key was present, even if its JSON value was null.
        if (mask == 0xFFFFFFE0.toInt())
        {
            // All parameters with defaults are set, invoke the constructor directly
            return DisplaySchedulePojo(
                since = since,
                till = till,
                tenant = tenant,
                type = type,
                active = active,
            )
        }
        else
        {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null)
            {
                // Parameters are the five fields, then the int mask, then the marker type. A set
                // mask bit makes that parameter take its declared default, so 0xFFFFFFEE leaves
                // till, tenant and type at their defaults.
                localConstructor =
                    (DisplaySchedulePojo::class.java
                        .getDeclaredConstructor(
                            ZonedDateTime::class.java,
                            ZonedDateTime::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                        .also { constructorRef = it })
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                since,
                till,
                tenant,
                type,
                active,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DisplaySchedulePojo?
    ): Unit
    {
        // Null input is rejected here; nullable values need a nullSafe() wrapper.
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even for null properties; whether nulls reach the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("since")
        nullableZonedDateTimeAdapter.toJson(writer, value_.since)
        writer.name("till")
        nullableZonedDateTimeAdapter.toJson(writer, value_.till)
        writer.name("tenant")
        nullableStringAdapter.toJson(writer, value_.tenant)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }
}
