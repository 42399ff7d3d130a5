/*
 * Converts JSON objects to ApiInfoPojo and back with Moshi's streaming reader and writer. Reading
 * matches each key against a fixed name table and decodes its value with a per-type child adapter.
 * It also clears one bit per key in two Int masks, recording which of the 33 properties were
 * present. When every key was seen, the primary constructor runs directly; otherwise a cached
 * reflective constructor takes the masks so the class's own default values fill the absent
 * properties. Writing emits all 33 properties in table order through the same child adapters,
 * which, like the name table and constructor cache, are fields shared by every call.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.badge.BadgeTimePojo
import pl.draribex.foapp.domain.model.apiinfo.NpawInfo
import java.lang.reflect.Constructor

/**
 * Every child adapter is resolved from the given Moshi once, here at construction, so Moshi must
 * already be able to supply an adapter for each property type or construction throws.
 */
class ApiInfoPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiInfoPojo>() {
  /**
   * Position in this table is both the index selectName returns and the branch number in fromJson,
   * so a new name must be appended at the end together with a matching branch and mask bit;
   * "tenantLoginUrl", at index 32, is the first name that no longer fits in mask0.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("version", "maxProfilesCount",
      "maxProfileNameLength", "defaultLanguage", "languages", "badge", "logoLocation",
      "resourcesUrl", "defaultTenant", "tvodVerificationMethod", "msisdnCountryPrefix",
      "playerInactivity", "thumbnailerInfo", "bookmarkInfo", "ratingActive", "platformSettings",
      "ipressoConfiguration", "muxEnvKey", "iv", "freeCatchupAvailable", "minAgeAllowed",
      "audioLanguages", "badgeTimes", "remindersDisabled", "dataReportingField",
      "ageRatingOverlay", "ratingActionSummaryDisplayTimeMs", "upsellMethod", "msisdnRegexp",
      "ratingInfo", "reportingInfo", "npawInfo", "tenantLoginUrl")

  @JvmField
  val nullableApiVersionPojoAdapter: JsonAdapter<ApiVersionPojo?> =
      moshi.adapter(ApiVersionPojo::class.java, emptySet(), "version")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which decodes JSON null to null
   * instead of failing; the same instance also serves maxProfileNameLength and minAgeAllowed.
   */
  @JvmField
  val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxProfilesCount")

  /**
   * One instance is shared by all eleven String properties, in both fromJson and toJson.
   */
  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "defaultLanguage")

  /**
   * Types.newParameterizedType builds List<String> at runtime because a plain Class object cannot
   * carry the element type.
   */
  @JvmField
  val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "languages")

  @JvmField
  val nullableBadgePojoAdapter: JsonAdapter<BadgePojo?> =
      moshi.adapter(BadgePojo::class.java, emptySet(), "badge")

  @JvmField
  val nullablePlayerInactivityPojoAdapter: JsonAdapter<PlayerInactivityPojo?> =
      moshi.adapter(PlayerInactivityPojo::class.java, emptySet(), "playerInactivity")

  @JvmField
  val nullableThumbnailerInfoPojoAdapter: JsonAdapter<ThumbnailerInfoPojo?> =
      moshi.adapter(ThumbnailerInfoPojo::class.java, emptySet(), "thumbnailerInfo")

  @JvmField
  val nullableBookmarkInfoPojoAdapter: JsonAdapter<BookmarkInfoPojo?> =
      moshi.adapter(BookmarkInfoPojo::class.java, emptySet(), "bookmarkInfo")

  /**
   * Shared by the four Boolean properties: ratingActive, freeCatchupAvailable, remindersDisabled
   * and ageRatingOverlay.
   */
  @JvmField
  val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ratingActive")

  @JvmField
  val nullablePlatformSettingsPojoAdapter: JsonAdapter<PlatformSettingsPojo?> =
      moshi.adapter(PlatformSettingsPojo::class.java, emptySet(), "platformSettings")

  @JvmField
  val nullableIpressoConfigPojoAdapter: JsonAdapter<IpressoConfigPojo?> =
      moshi.adapter(IpressoConfigPojo::class.java, emptySet(), "ipressoConfiguration")

  /**
   * Decoded into a Set, so repeated strings in the JSON array end up as one element.
   */
  @JvmField
  val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
          "audioLanguages")

  /**
   * Each array element is read by the adapter Moshi supplies for BadgeTimePojo.
   */
  @JvmField
  val nullableListOfBadgeTimePojoAdapter: JsonAdapter<List<BadgeTimePojo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BadgeTimePojo::class.java),
          emptySet(), "badgeTimes")

  /**
   * Used only for ratingActionSummaryDisplayTimeMs, which needs a range beyond Int.
   */
  @JvmField
  val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "ratingActionSummaryDisplayTimeMs")

  @JvmField
  val nullableRatingInfoPojoAdapter: JsonAdapter<RatingInfoPojo?> =
      moshi.adapter(RatingInfoPojo::class.java, emptySet(), "ratingInfo")

  @JvmField
  val nullableReportingInfoPojoAdapter: JsonAdapter<ReportingInfoPojo?> =
      moshi.adapter(ReportingInfoPojo::class.java, emptySet(), "reportingInfo")

  /**
   * NpawInfo is the only child type taken from the domain model package rather than from this
   * package's POJO types.
   */
  @JvmField
  val nullableNpawInfoAdapter: JsonAdapter<NpawInfo?> =
      moshi.adapter(NpawInfo::class.java, emptySet(), "npawInfo")

  /**
   * Reads a JSON object whose values are strings into a map keyed by its member names.
   */
  @JvmField
  val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "tenantLoginUrl")

  @Volatile
  @JvmField
  var constructorRef: Constructor<ApiInfoPojo>? = null

  /**
   * Both masks start at -1, meaning every parameter uses its default, and a present key clears its
   * bit. Every local also starts as null, so a missing key and an explicit JSON null both leave
   * null in the local, but only the present key clears the bit. An explicit null therefore
   * overrides the property's default, while a missing key keeps it. A repeated key overwrites the
   * earlier value, and malformed input throws from the reader.
   */
  override fun fromJson(reader: JsonReader): ApiInfoPojo {
    var version: ApiVersionPojo? = null
    var maxProfilesCount: Int? = null
    var maxProfileNameLength: Int? = null
    var defaultLanguage: String? = null
    var languages: List<String>? = null
    var badge: BadgePojo? = null
    var logoLocation: String? = null
    var resourcesUrl: String? = null
    var defaultTenant: String? = null
    var tvodVerificationMethod: String? = null
    var msisdnCountryPrefix: String? = null
    var playerInactivity: PlayerInactivityPojo? = null
    var thumbnailerInfo: ThumbnailerInfoPojo? = null
    var bookmarkInfo: BookmarkInfoPojo? = null
    var ratingActive: Boolean? = null
    var platformSettings: PlatformSettingsPojo? = null
    var ipressoConfiguration: IpressoConfigPojo? = null
    var muxEnvKey: String? = null
    var iv: String? = null
    var freeCatchupAvailable: Boolean? = null
    var minAgeAllowed: Int? = null
    var audioLanguages: Set<String>? = null
    var badgeTimes: List<BadgeTimePojo>? = null
    var remindersDisabled: Boolean? = null
    var dataReportingField: String? = null
    var ageRatingOverlay: Boolean? = null
    var ratingActionSummaryDisplayTimeMs: Long? = null
    var upsellMethod: String? = null
    var msisdnRegexp: String? = null
    var ratingInfo: RatingInfoPojo? = null
    var reportingInfo: ReportingInfoPojo? = null
    var npawInfo: NpawInfo? = null
    var tenantLoginUrl: Map<String, String>? = null
    // Example: a body with only "version" and "badge" clears bits 0 and 5, leaving mask0 =
    // 0xffffffde and mask1 = -1, so the reflective path runs and the other 31 properties get their
    // defaults.
    var mask0 = -1
    var mask1 = -1
    // Throws if the next token is not an object, so a top-level array, string or null fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // Compares the next name with the options table without allocating a String and returns its
      // index, or -1 when nothing matches.
      when (reader.selectName(options)) {
        0 -> {
          version = nullableApiVersionPojoAdapter.fromJson(reader)
          // A hex literal above Int.MAX_VALUE is a Long in Kotlin, so .toInt() is needed before
          // the Int and; the 32-bit pattern is kept.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          maxProfilesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxProfileNameLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          defaultLanguage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          languages = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          badge = nullableBadgePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          logoLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          resourcesUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          defaultTenant = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          tvodVerificationMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          msisdnCountryPrefix = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          playerInactivity = nullablePlayerInactivityPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          thumbnailerInfo = nullableThumbnailerInfoPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          bookmarkInfo = nullableBookmarkInfoPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          ratingActive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          platformSettings = nullablePlatformSettingsPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          ipressoConfiguration = nullableIpressoConfigPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          muxEnvKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          iv = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          freeCatchupAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          minAgeAllowed = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          audioLanguages = nullableSetOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          badgeTimes = nullableListOfBadgeTimePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          remindersDisabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          dataReportingField = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          ageRatingOverlay = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          ratingActionSummaryDisplayTimeMs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          upsellMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          msisdnRegexp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          ratingInfo = nullableRatingInfoPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          reportingInfo = nullableReportingInfoPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          npawInfo = nullableNpawInfoAdapter.fromJson(reader)
          // 0x7fffffff already fits in Int, so no conversion is needed; clearing bit 31, the sign
          // bit, lets mask0 reach exactly 0 once all 32 keys are read.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          tenantLoginUrl = nullableMapOfStringStringAdapter.fromJson(reader)
          // Index 32 overflows the 32 bits of mask0, so it clears bit 0 of mask1; the other 31
          // bits of mask1 are never cleared and match no parameter.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName above consumes it. skipValue
          // then discards the value, with any nested arrays or objects, keeping the reader
          // positioned on the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace once hasNext reports no more names.
    reader.endObject()
    // mask0 == 0 means all 32 keys of the first group were read, and mask1 == 0xfffffffe means bit
    // 0 was cleared, so tenantLoginUrl was read too; no defaults are needed.
    if (mask0 == 0x00000000) {
      if (mask1 == 0xfffffffe.toInt()) {
        // Direct call with named arguments, so this path avoids reflection entirely.
        return ApiInfoPojo(
          version = version,
          maxProfilesCount = maxProfilesCount,
          maxProfileNameLength = maxProfileNameLength,
          defaultLanguage = defaultLanguage,
          languages = languages,
          badge = badge,
          logoLocation = logoLocation,
          resourcesUrl = resourcesUrl,
          defaultTenant = defaultTenant,
          tvodVerificationMethod = tvodVerificationMethod,
          msisdnCountryPrefix = msisdnCountryPrefix,
          playerInactivity = playerInactivity,
          thumbnailerInfo = thumbnailerInfo,
          bookmarkInfo = bookmarkInfo,
          ratingActive = ratingActive,
          platformSettings = platformSettings,
          ipressoConfiguration = ipressoConfiguration,
          muxEnvKey = muxEnvKey,
          iv = iv,
          freeCatchupAvailable = freeCatchupAvailable,
          minAgeAllowed = minAgeAllowed,
          audioLanguages = audioLanguages,
          badgeTimes = badgeTimes,
          remindersDisabled = remindersDisabled,
          dataReportingField = dataReportingField,
          ageRatingOverlay = ageRatingOverlay,
          ratingActionSummaryDisplayTimeMs = ratingActionSummaryDisplayTimeMs,
          upsellMethod = upsellMethod,
          msisdnRegexp = msisdnRegexp,
          ratingInfo = ratingInfo,
          reportingInfo = reportingInfo,
          npawInfo = npawInfo,
          tenantLoginUrl = tenantLoginUrl
        )
      }
    }
    // Reached when at least one key was missing; the masks passed below tell the constructor which
    // arguments to replace with defaults.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<ApiInfoPojo>? = this.constructorRef
    if (localConstructor == null) {
      // Finds the constructor Kotlin creates for default arguments. Its parameters are the 33
      // property types in declaration order, using the boxed Integer, Boolean and Long classes,
      // then one primitive Int mask per 32 parameters, then the marker class. Any change to
      // ApiInfoPojo's parameter list, order or types must be mirrored here and in newInstance, or
      // getDeclaredConstructor throws NoSuchMethodException.
      localConstructor = ApiInfoPojo::class.java.getDeclaredConstructor(
        ApiVersionPojo::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        List::class.java,
        BadgePojo::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        PlayerInactivityPojo::class.java,
        ThumbnailerInfoPojo::class.java,
        BookmarkInfoPojo::class.java,
        Boolean::class.javaObjectType,
        PlatformSettingsPojo::class.java,
        IpressoConfigPojo::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Set::class.java,
        List::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        Boolean::class.javaObjectType,
        Long::class.javaObjectType,
        String::class.java,
        String::class.java,
        RatingInfoPojo::class.java,
        ReportingInfoPojo::class.java,
        NpawInfo::class.java,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      // Later partial objects reuse this lookup instead of repeating the reflective search.
      this.constructorRef = localConstructor
    }
    // Arguments follow the same order as the lookup; a set mask bit makes Kotlin ignore that
    // argument and use the default instead, and the trailing null fills the marker parameter. An
    // exception thrown inside the constructor arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
      version,
      maxProfilesCount,
      maxProfileNameLength,
      defaultLanguage,
      languages,
      badge,
      logoLocation,
      resourcesUrl,
      defaultTenant,
      tvodVerificationMethod,
      msisdnCountryPrefix,
      playerInactivity,
      thumbnailerInfo,
      bookmarkInfo,
      ratingActive,
      platformSettings,
      ipressoConfiguration,
      muxEnvKey,
      iv,
      freeCatchupAvailable,
      minAgeAllowed,
      audioLanguages,
      badgeTimes,
      remindersDisabled,
      dataReportingField,
      ageRatingOverlay,
      ratingActionSummaryDisplayTimeMs,
      upsellMethod,
      msisdnRegexp,
      ratingInfo,
      reportingInfo,
      npawInfo,
      tenantLoginUrl,
      mask0,
      mask1,
      null
    )
  }

  /**
   * Writes all 33 properties in options order, nulls included. Each null goes to its child
   * adapter, and whether that name/null pair appears depends on the writer's serializeNulls
   * setting. When the pair is dropped, reading the output back treats the key as missing and
   * yields the class default instead of null.
   */
  override fun toJson(writer: JsonWriter, value: ApiInfoPojo?) {
    if (value == null) {
      // A null root value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Property order here matches the options table, but fromJson accepts the keys in any order.
    writer.beginObject()
    writer.name("version")
    nullableApiVersionPojoAdapter.toJson(writer, value.version)
    writer.name("maxProfilesCount")
    nullableIntAdapter.toJson(writer, value.maxProfilesCount)
    writer.name("maxProfileNameLength")
    nullableIntAdapter.toJson(writer, value.maxProfileNameLength)
    writer.name("defaultLanguage")
    nullableStringAdapter.toJson(writer, value.defaultLanguage)
    writer.name("languages")
    nullableListOfStringAdapter.toJson(writer, value.languages)
    writer.name("badge")
    nullableBadgePojoAdapter.toJson(writer, value.badge)
    writer.name("logoLocation")
    nullableStringAdapter.toJson(writer, value.logoLocation)
    writer.name("resourcesUrl")
    nullableStringAdapter.toJson(writer, value.resourcesUrl)
    writer.name("defaultTenant")
    nullableStringAdapter.toJson(writer, value.defaultTenant)
    writer.name("tvodVerificationMethod")
    nullableStringAdapter.toJson(writer, value.tvodVerificationMethod)
    writer.name("msisdnCountryPrefix")
    nullableStringAdapter.toJson(writer, value.msisdnCountryPrefix)
    writer.name("playerInactivity")
    nullablePlayerInactivityPojoAdapter.toJson(writer, value.playerInactivity)
    writer.name("thumbnailerInfo")
    nullableThumbnailerInfoPojoAdapter.toJson(writer, value.thumbnailerInfo)
    writer.name("bookmarkInfo")
    nullableBookmarkInfoPojoAdapter.toJson(writer, value.bookmarkInfo)
    writer.name("ratingActive")
    nullableBooleanAdapter.toJson(writer, value.ratingActive)
    writer.name("platformSettings")
    nullablePlatformSettingsPojoAdapter.toJson(writer, value.platformSettings)
    writer.name("ipressoConfiguration")
    nullableIpressoConfigPojoAdapter.toJson(writer, value.ipressoConfiguration)
    writer.name("muxEnvKey")
    nullableStringAdapter.toJson(writer, value.muxEnvKey)
    writer.name("iv")
    nullableStringAdapter.toJson(writer, value.iv)
    writer.name("freeCatchupAvailable")
    nullableBooleanAdapter.toJson(writer, value.freeCatchupAvailable)
    writer.name("minAgeAllowed")
    nullableIntAdapter.toJson(writer, value.minAgeAllowed)
    writer.name("audioLanguages")
    nullableSetOfStringAdapter.toJson(writer, value.audioLanguages)
    writer.name("badgeTimes")
    nullableListOfBadgeTimePojoAdapter.toJson(writer, value.badgeTimes)
    writer.name("remindersDisabled")
    nullableBooleanAdapter.toJson(writer, value.remindersDisabled)
    writer.name("dataReportingField")
    nullableStringAdapter.toJson(writer, value.dataReportingField)
    writer.name("ageRatingOverlay")
    nullableBooleanAdapter.toJson(writer, value.ageRatingOverlay)
    writer.name("ratingActionSummaryDisplayTimeMs")
    nullableLongAdapter.toJson(writer, value.ratingActionSummaryDisplayTimeMs)
    writer.name("upsellMethod")
    nullableStringAdapter.toJson(writer, value.upsellMethod)
    writer.name("msisdnRegexp")
    nullableStringAdapter.toJson(writer, value.msisdnRegexp)
    writer.name("ratingInfo")
    nullableRatingInfoPojoAdapter.toJson(writer, value.ratingInfo)
    writer.name("reportingInfo")
    nullableReportingInfoPojoAdapter.toJson(writer, value.reportingInfo)
    writer.name("npawInfo")
    nullableNpawInfoAdapter.toJson(writer, value.npawInfo)
    writer.name("tenantLoginUrl")
    nullableMapOfStringStringAdapter.toJson(writer, value.tenantLoginUrl)
    writer.endObject()
  }

  /**
   * The resulting label is 33 characters long, which fits the initial capacity of 35, so the
   * builder never grows.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiInfoPojo")
      append(')')
  }
}
