/*
 * Converts PlayerConfigPojo to and from a JSON object with nine known keys, handing each value to
 * a nested adapter obtained from the Moshi instance given at construction. fromJson reads keys in
 * any order into locals and clears one bit of mask0 for each key it sees. When all nine keys were
 * seen it calls the constructor directly; otherwise it calls, by reflection, a constructor that
 * takes the mask so absent properties get their declared defaults. toJson writes the nine keys
 * back in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerConfigPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayerConfigPojo>() {
  /**
   * The position of each key here fixes the index selectName returns, and index n both picks a
   * when-branch in fromJson and clears bit 1 shl n, so reordering this list without the branches
   * breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoSession", "timeshift",
      "displayRating", "introStartTime", "introFinishTime", "creditsTime", "playlistUrl",
      "tracking", "hardwareDecoding")

  private val nullableVideoSessionPojoAdapter: JsonAdapter<VideoSessionPojo?> =
      moshi.adapter(VideoSessionPojo::class.java, emptySet(), "videoSession")

  private val nullableTimeShiftAdapter: JsonAdapter<PlayerConfigPojo.TimeShift?> =
      moshi.adapter(PlayerConfigPojo.TimeShift::class.java, emptySet(), "timeshift")

  /**
   * One nullable Int adapter serves displayRating, introStartTime, introFinishTime and creditsTime
   * in both directions.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "displayRating")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playlistUrl")

  private val nullableTrackingConfigPojoAdapter:
      JsonAdapter<PlayerConfigPojo.TrackingConfigPojo?> =
      moshi.adapter(PlayerConfigPojo.TrackingConfigPojo::class.java, emptySet(), "tracking")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hardwareDecoding")

  @Volatile
  private var constructorRef: Constructor<PlayerConfigPojo>? = null

  override fun fromJson(reader: JsonReader): PlayerConfigPojo {
    var videoSession: VideoSessionPojo? = null
    var timeshift: PlayerConfigPojo.TimeShift? = null
    var displayRating: Int? = null
    var introStartTime: Int? = null
    var introFinishTime: Int? = null
    var creditsTime: Int? = null
    var playlistUrl: String? = null
    var tracking: PlayerConfigPojo.TrackingConfigPojo? = null
    var hardwareDecoding: Boolean? = null
    // All 32 bits start set; bit n stays set only while key n is absent, and set bits tell the
    // defaults constructor which parameters to fill from their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice is read twice and the later value wins; its bit is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not in options are skipped together with their whole value, nested objects
          // included.
          reader.skipValue()
        }
        0 -> {
          videoSession = nullableVideoSessionPojoAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so the property becomes null rather than
          // its default.
          mask0 = mask0 and (0x1 as Int).inv()
        }
        1 -> {
          timeshift = nullableTimeShiftAdapter.fromJson(reader)
          mask0 = mask0 and (0x2 as Int).inv()
        }
        2 -> {
          displayRating = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x4 as Int).inv()
        }
        3 -> {
          introStartTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x8 as Int).inv()
        }
        4 -> {
          introFinishTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x10 as Int).inv()
        }
        5 -> {
          creditsTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x20 as Int).inv()
        }
        6 -> {
          playlistUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40 as Int).inv()
        }
        7 -> {
          tracking = nullableTrackingConfigPojoAdapter.fromJson(reader)
          mask0 = mask0 and (0x80 as Int).inv()
        }
        8 -> {
          hardwareDecoding = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x100 as Int).inv()
        }
      }
    }
    reader.endObject()
    // 0x1ff covers the nine key bits, so equality means every key appeared. Example: with only
    // videoSession and playlistUrl present, mask0 is ~0x41, so the reflective branch runs and the
    // other seven parameters take their defaults.
    return if (mask0 == (0x1ff.inv() as Int)) {
      // All parameters present
      PlayerConfigPojo(
          videoSession = videoSession,
          timeshift = timeshift,
          displayRating = displayRating,
          introStartTime = introStartTime,
          introFinishTime = introFinishTime,
          creditsTime = creditsTime,
          playlistUrl = playlistUrl,
          tracking = tracking,
          hardwareDecoding = hardwareDecoding
      )
    } else {
      // Reflection instantiation
      val localConstructor: Constructor<PlayerConfigPojo> = this.constructorRef ?:
          PlayerConfigPojo::class.java.getDeclaredConstructor(VideoSessionPojo::class.java,
          PlayerConfigPojo.TimeShift::class.java,
              Integer::class.javaObjectType,
              Integer::class.javaObjectType,
              Integer::class.javaObjectType,
              Integer::class.javaObjectType,
              String::class.java,
              PlayerConfigPojo.TrackingConfigPojo::class.java,
              Boolean::class.javaObjectType,
              Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Arguments follow the parameter types passed to getDeclaredConstructor: the nine
      // properties, then the mask, then a null marker.
      localConstructor.newInstance(
          videoSession,
          timeshift,
          displayRating,
          introStartTime,
          introFinishTime,
          creditsTime,
          playlistUrl,
          tracking,
          hardwareDecoding,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayerConfigPojo?) {
    if (value_ == null) {
      // Only non-null values are accepted; a nullable PlayerConfigPojo elsewhere needs this
      // adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the options order; null ones are still passed to the nullable
    // adapters, so whether they appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("videoSession")
    nullableVideoSessionPojoAdapter.toJson(writer, value_.videoSession)
    writer.name("timeshift")
    nullableTimeShiftAdapter.toJson(writer, value_.timeshift)
    writer.name("displayRating")
    nullableIntAdapter.toJson(writer, value_.displayRating)
    writer.name("introStartTime")
    nullableIntAdapter.toJson(writer, value_.introStartTime)
    writer.name("introFinishTime")
    nullableIntAdapter.toJson(writer, value_.introFinishTime)
    writer.name("creditsTime")
    nullableIntAdapter.toJson(writer, value_.creditsTime)
    writer.name("playlistUrl")
    nullableStringAdapter.toJson(writer, value_.playlistUrl)
    writer.name("tracking")
    nullableTrackingConfigPojoAdapter.toJson(writer, value_.tracking)
    writer.name("hardwareDecoding")
    nullableBooleanAdapter.toJson(writer, value_.hardwareDecoding)
    writer.endObject()
  }

  /**
   * 48 is only an initial capacity for the builder.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PlayerConfigPojo").append(')')
  }
}
