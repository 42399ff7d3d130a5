/*
 * Converts PlayerConfigPojo.TrackingConfigPojo to and from a JSON object with six known keys. url
 * and sessionId are strings; customerId, subscriberId and contentId are Ints; customData goes
 * through the CustomDataPojo adapter from the Moshi instance. fromJson records in mask0 which keys
 * appeared and builds the object directly when all six did. Otherwise it uses a cached reflective
 * constructor that fills the missing values from their defaults. toJson writes all six keys in the
 * options order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerConfigPojo_TrackingConfigPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayerConfigPojo.TrackingConfigPojo>() {
  /**
   * The index n that selectName returns for this list clears bit 1 shl n in fromJson, so list
   * order, branches and bits must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "sessionId", "customerId",
      "subscriberId", "contentId", "customData")

  /**
   * Shared by url and sessionId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Shared by customerId, subscriberId and contentId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "customerId")

  private val nullableCustomDataPojoAdapter:
      JsonAdapter<PlayerConfigPojo.TrackingConfigPojo.CustomDataPojo?> =
      moshi.adapter(PlayerConfigPojo.TrackingConfigPojo.CustomDataPojo::class.java, emptySet(),
      "customData")

  @Volatile
  private var constructorRef: Constructor<PlayerConfigPojo.TrackingConfigPojo>? = null

  override fun fromJson(reader: JsonReader): PlayerConfigPojo.TrackingConfigPojo {
    var url: String? = null
    var sessionId: String? = null
    var customerId: Int? = null
    var subscriberId: Int? = null
    var contentId: Int? = null
    var customData: PlayerConfigPojo.TrackingConfigPojo.CustomDataPojo? = null
    // Starts with every bit set; each of the six keys clears its own bit, from 0x1 for url to 0x20
    // for customData.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their full value.
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 as Int).inv()
        }
        1 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2 as Int).inv()
        }
        2 -> {
          customerId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x4 as Int).inv()
        }
        3 -> {
          subscriberId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x8 as Int).inv()
        }
        4 -> {
          contentId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x10 as Int).inv()
        }
        5 -> {
          customData = nullableCustomDataPojoAdapter.fromJson(reader)
          mask0 = mask0 and (0x20 as Int).inv()
        }
      }
    }
    reader.endObject()
    // 0x3f is the six key bits. For example, JSON with only url, sessionId and customData leaves
    // mask0 at ~0x23, so 0x4, 0x8 and 0x10 stay set and the three ids take their defaults through
    // the reflective constructor.
    return if (mask0 == (0x3f.inv() as Int)) {
      // All parameters present
      PlayerConfigPojo.TrackingConfigPojo(
          url = url,
          sessionId = sessionId,
          customerId = customerId,
          subscriberId = subscriberId,
          contentId = contentId,
          customData = customData
      )
    } else {
      // Reflection instantiation
      val localConstructor: Constructor<PlayerConfigPojo.TrackingConfigPojo> = this.constructorRef ?:
          PlayerConfigPojo.TrackingConfigPojo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Integer::class.javaObjectType, Integer::class.javaObjectType,
              Integer::class.javaObjectType,
              PlayerConfigPojo.TrackingConfigPojo.CustomDataPojo::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Argument order must match the parameter types passed to getDeclaredConstructor: six
      // properties, the mask as an int, then a null marker.
      localConstructor.newInstance(
          url,
          sessionId,
          customerId,
          subscriberId,
          contentId,
          customData,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayerConfigPojo.TrackingConfigPojo?) {
    // Throws for a null object, so nullable TrackingConfigPojo values must be written through
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("customerId")
    nullableIntAdapter.toJson(writer, value_.customerId)
    writer.name("subscriberId")
    nullableIntAdapter.toJson(writer, value_.subscriberId)
    writer.name("contentId")
    nullableIntAdapter.toJson(writer, value_.contentId)
    writer.name("customData")
    nullableCustomDataPojoAdapter.toJson(writer, value_.customData)
    writer.endObject()
  }

  /**
   * 54 is only an initial builder capacity.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PlayerConfigPojo.TrackingConfigPojo").append(')')
  }
}
