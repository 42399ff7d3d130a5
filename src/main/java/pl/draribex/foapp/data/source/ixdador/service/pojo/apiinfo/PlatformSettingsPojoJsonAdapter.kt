/*
 * Converts PlatformSettingsPojo to and from a JSON object with fourteen optional fields, using one
 * shared delegate adapter for each of the Int, Boolean and Long property types. fromJson walks the
 * object once, stores each recognised value in a local and clears that field's bit in a mask. It
 * then calls the primary constructor if every field was seen, or else the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes the same fourteen
 * names back in option order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlatformSettingsPojoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlatformSettingsPojo>() {
  /**
   * The position of each name here is the index selectName returns, and the fromJson branches and
   * mask bits are keyed to that order, so adding or reordering a name means changing both in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minBufferingTimeMilliseconds",
      "playerTvTutorialAutoHideSec", "playerEpgAutoHideSec", "maxContinueWatchingAgeInHours",
      "subtitlesPhoneSize", "subtitlesTabletSize", "useOldPlayer",
      "reminderTimeBeforeInMinutes", "startOverEnabled", "liveDelay", "liveDelayAnevia",
      "applicationOpenTimeout", "useThumbRating", "npawAppAnalyticsDisabled")

  /**
   * The same instance serves every Int property below, not only the one named in the lookup, just
   * as the Boolean and Long adapters serve all properties of their types.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minBufferingTimeMilliseconds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useOldPlayer")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "liveDelay")

  @Volatile
  private var constructorRef: Constructor<PlatformSettingsPojo>? = null

  public override fun fromJson(reader: JsonReader): PlatformSettingsPojo {
    var minBufferingTimeMilliseconds: Int? = null
    var playerTvTutorialAutoHideSec: Int? = null
    var playerEpgAutoHideSec: Int? = null
    var maxContinueWatchingAgeInHours: Int? = null
    var subtitlesPhoneSize: Int? = null
    var subtitlesTabletSize: Int? = null
    var useOldPlayer: Boolean? = null
    var reminderTimeBeforeInMinutes: Int? = null
    var startOverEnabled: Boolean? = null
    var liveDelay: Long? = null
    var liveDelayAnevia: Long? = null
    var applicationOpenTimeout: Long? = null
    var useThumbRating: Boolean? = null
    var npawAppAnalyticsDisabled: Boolean? = null
    // Starts with all bits set; bit i is cleared when the name at index i of options is read, so a
    // bit still set among the low fourteen marks a field absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, and those pairs are dropped; a name
      // repeated in the JSON simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still counts as present: the local stays null and the bit is
          // cleared, so the property gets null rather than its declared default.
          minBufferingTimeMilliseconds = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          playerTvTutorialAutoHideSec = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          playerEpgAutoHideSec = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxContinueWatchingAgeInHours = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subtitlesPhoneSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          subtitlesTabletSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          useOldPlayer = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          reminderTimeBeforeInMinutes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          startOverEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          liveDelay = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          liveDelayAnevia = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          applicationOpenTimeout = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          useThumbRating = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          npawAppAnalyticsDisabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is -1 with its low fourteen bits cleared, meaning every field was seen. Example:
    // JSON lacking only liveDelay (index 9) leaves bit 9 set, mask0 becomes 0xffffc200, and the
    // reflective path below runs instead.
    if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlatformSettingsPojo(
          minBufferingTimeMilliseconds = minBufferingTimeMilliseconds,
          playerTvTutorialAutoHideSec = playerTvTutorialAutoHideSec,
          playerEpgAutoHideSec = playerEpgAutoHideSec,
          maxContinueWatchingAgeInHours = maxContinueWatchingAgeInHours,
          subtitlesPhoneSize = subtitlesPhoneSize,
          subtitlesTabletSize = subtitlesTabletSize,
          useOldPlayer = useOldPlayer,
          reminderTimeBeforeInMinutes = reminderTimeBeforeInMinutes,
          startOverEnabled = startOverEnabled,
          liveDelay = liveDelay,
          liveDelayAnevia = liveDelayAnevia,
          applicationOpenTimeout = applicationOpenTimeout,
          useThumbRating = useThumbRating,
          npawAppAnalyticsDisabled = npawAppAnalyticsDisabled
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PlatformSettingsPojo> = this.constructorRef ?:
        PlatformSettingsPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
        Int::class.javaObjectType, Boolean::class.javaObjectType, Long::class.javaObjectType,
        Long::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments follow the declared parameter order; mask0 tells the defaults constructor to use
    // the declared default for each parameter whose bit is still set, and the trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        minBufferingTimeMilliseconds,
        playerTvTutorialAutoHideSec,
        playerEpgAutoHideSec,
        maxContinueWatchingAgeInHours,
        subtitlesPhoneSize,
        subtitlesTabletSize,
        useOldPlayer,
        reminderTimeBeforeInMinutes,
        startOverEnabled,
        liveDelay,
        liveDelayAnevia,
        applicationOpenTimeout,
        useThumbRating,
        npawAppAnalyticsDisabled,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PlatformSettingsPojo?) {
    // Nulls are refused here; wrapping this adapter with nullSafe() writes a JSON null instead.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included; whether a null pair actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("minBufferingTimeMilliseconds")
    nullableIntAdapter.toJson(writer, `value`.minBufferingTimeMilliseconds)
    writer.name("playerTvTutorialAutoHideSec")
    nullableIntAdapter.toJson(writer, `value`.playerTvTutorialAutoHideSec)
    writer.name("playerEpgAutoHideSec")
    nullableIntAdapter.toJson(writer, `value`.playerEpgAutoHideSec)
    writer.name("maxContinueWatchingAgeInHours")
    nullableIntAdapter.toJson(writer, `value`.maxContinueWatchingAgeInHours)
    writer.name("subtitlesPhoneSize")
    nullableIntAdapter.toJson(writer, `value`.subtitlesPhoneSize)
    writer.name("subtitlesTabletSize")
    nullableIntAdapter.toJson(writer, `value`.subtitlesTabletSize)
    writer.name("useOldPlayer")
    nullableBooleanAdapter.toJson(writer, `value`.useOldPlayer)
    writer.name("reminderTimeBeforeInMinutes")
    nullableIntAdapter.toJson(writer, `value`.reminderTimeBeforeInMinutes)
    writer.name("startOverEnabled")
    nullableBooleanAdapter.toJson(writer, `value`.startOverEnabled)
    writer.name("liveDelay")
    nullableLongAdapter.toJson(writer, `value`.liveDelay)
    writer.name("liveDelayAnevia")
    nullableLongAdapter.toJson(writer, `value`.liveDelayAnevia)
    writer.name("applicationOpenTimeout")
    nullableLongAdapter.toJson(writer, `value`.applicationOpenTimeout)
    writer.name("useThumbRating")
    nullableBooleanAdapter.toJson(writer, `value`.useThumbRating)
    writer.name("npawAppAnalyticsDisabled")
    nullableBooleanAdapter.toJson(writer, `value`.npawAppAnalyticsDisabled)
    writer.endObject()
  }

  /**
   * 50 is only the builder's starting capacity; the result is the adapter label followed by the
   * class name in parentheses.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PlatformSettingsPojo").append(')') }
}
