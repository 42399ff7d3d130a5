/*
 * Reads and writes MenuItemPojo as a JSON object with fourteen nullable fields. fromJson matches
 * each key against the options table, decodes its value with a per-type adapter and clears that
 * field's bit in a mask. Once the object ends, the mask decides between the plain constructor and
 * Kotlin's default-argument constructor, which is found by reflection once and then cached. toJson
 * writes the same fourteen keys in the same order through the same adapters.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [MenuItemPojo].
 */
internal class MenuItemPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemPojo>() {

  /**
   * selectName returns the position of the key in this list, so this order fixes both the case
   * numbers in fromJson and the bit each field clears. Inserting a name in the middle shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "orderNumber", "isEnabled",
      "displayType", "excludedFromPlatforms", "name", "url", "iconUrl", "isLoginRequired",
      "isLogoutRequired", "isOnlineModeRequired", "isOfflineModeRequired", "isStbRequired",
      "isOpenMarketRequired")

  /**
   * One adapter per value type serves every field of that type. The last argument labels the
   * lookup only with the first field's name.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")

  private val nullableMenuItemDisplayTypePojoAdapter: JsonAdapter<MenuItemDisplayTypePojo?> =
      moshi.adapter(MenuItemDisplayTypePojo::class.java, emptySet(), "displayType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "excludedFromPlatforms")

  /**
   * Filled on the first use of the default-argument path. Concurrent first calls may each look the
   * constructor up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<MenuItemPojo>? = null

  /**
   * 38 is only an initial capacity; the resulting text is 34 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MenuItemPojo").append(')') }

  override fun fromJson(reader: JsonReader): MenuItemPojo {
    // Starts with all 32 bits set, and bit n is cleared when the key at options index n is read. A
    // set bit among the low 14 therefore marks a missing field.
    var mask0 = -1
    reader.beginObject()

    var id: Int? = null
    var orderNumber: Int? = null
    var isEnabled: Boolean? = null
    var displayType: MenuItemDisplayTypePojo? = null
    var excludedFromPlatforms: String? = null
    var name: String? = null
    var url: String? = null
    var iconUrl: String? = null
    var isLoginRequired: Boolean? = null
    var isLogoutRequired: Boolean? = null
    var isOnlineModeRequired: Boolean? = null
    var isOfflineModeRequired: Boolean? = null
    var isStbRequired: Boolean? = null
    var isOpenMarketRequired: Boolean? = null

    while (reader.hasNext()) {
      // -1 means a key outside options; both the key and its value are dropped so unknown keys do
      // not fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the field receives null rather than its
          // declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          orderNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          displayType = nullableMenuItemDisplayTypePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          excludedFromPlatforms = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isLoginRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isLogoutRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isOnlineModeRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isOfflineModeRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isStbRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          isOpenMarketRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With all 14 low bits cleared, every key was present, so the ordinary constructor runs
    // without reflection. For example, if only "id" was read, mask0 is 0xfffffffe, which does not
    // match, so the reflective path runs.
    if (mask0 == 0xffffc000.toInt()) {
      return MenuItemPojo(
        id = id,
        orderNumber = orderNumber,
        isEnabled = isEnabled,
        displayType = displayType,
        excludedFromPlatforms = excludedFromPlatforms,
        name = name,
        url = url,
        iconUrl = iconUrl,
        isLoginRequired = isLoginRequired,
        isLogoutRequired = isLogoutRequired,
        isOnlineModeRequired = isOnlineModeRequired,
        isOfflineModeRequired = isOfflineModeRequired,
        isStbRequired = isStbRequired,
        isOpenMarketRequired = isOpenMarketRequired,
      )
    } else {
      // The parameter types must follow the constructor's declared order, then the Int mask and
      // the marker type. Any mismatch makes the lookup throw NoSuchMethodException.
      val localConstructor: Constructor<MenuItemPojo> = this.constructorRef ?:
          MenuItemPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType,
          MenuItemDisplayTypePojo::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      // Each set bit in mask0 makes the constructor replace that argument with its declared
      // default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
      id,
      orderNumber,
      isEnabled,
      displayType,
      excludedFromPlatforms,
      name,
      url,
      iconUrl,
      isLoginRequired,
      isLogoutRequired,
      isOnlineModeRequired,
      isOfflineModeRequired,
      isStbRequired,
      isOpenMarketRequired,
      mask0,
      null
      )
    }
  }

  /**
   * Every key is written in this fixed order even when its value is null. Whether a null-valued
   * key stays in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MenuItemPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)

    writer.name("orderNumber")
    nullableIntAdapter.toJson(writer, value_.orderNumber)

    writer.name("isEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)

    writer.name("displayType")
    nullableMenuItemDisplayTypePojoAdapter.toJson(writer, value_.displayType)

    writer.name("excludedFromPlatforms")
    nullableStringAdapter.toJson(writer, value_.excludedFromPlatforms)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)

    writer.name("isLoginRequired")
    nullableBooleanAdapter.toJson(writer, value_.isLoginRequired)

    writer.name("isLogoutRequired")
    nullableBooleanAdapter.toJson(writer, value_.isLogoutRequired)

    writer.name("isOnlineModeRequired")
    nullableBooleanAdapter.toJson(writer, value_.isOnlineModeRequired)

    writer.name("isOfflineModeRequired")
    nullableBooleanAdapter.toJson(writer, value_.isOfflineModeRequired)

    writer.name("isStbRequired")
    nullableBooleanAdapter.toJson(writer, value_.isStbRequired)

    writer.name("isOpenMarketRequired")
    nullableBooleanAdapter.toJson(writer, value_.isOpenMarketRequired)

    writer.endObject()
  }
}
