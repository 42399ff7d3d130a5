/*
 * Converts ClipRelatedSeriesPojo to and from JSON through Moshi. The nested adapters are fetched
 * from the Moshi instance once, at construction, and every call reuses them. fromJson reads the
 * object's keys in any order, stores each known value and clears that key's bit in a mask. Once
 * the object is closed, the mask decides whether the plain constructor or a reflectively found
 * defaulting constructor builds the result. toJson writes the four keys in a fixed order and
 * rejects a null value.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClipRelatedSeriesPojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClipRelatedSeriesPojo>() {
  /**
   * The order here must match the when branches in fromJson, because selectName returns the
   * position of the matched key, or -1 when no key matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "relatedProductItemType", "relatedProductMainCategory", "relatedProductSlug")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableIxdaDorItemTypePojoAdapter:
      JsonAdapter<IxdaDorItemTypePojo?> = moshi.adapter(IxdaDorItemTypePojo::class.java,
      emptySet(), "relatedProductItemType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "relatedProductMainCategory")

  /**
   * Set the first time the defaulting path runs; volatile so other threads see the cached
   * constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ClipRelatedSeriesPojo>? = null

  override fun fromJson(reader: JsonReader): ClipRelatedSeriesPojo {
    // Starts with all bits set; bits 1, 2, 4 and 8 stand for the four keys in option order.
    var mask = -1
    var id: Int? = null
    var relatedProductItemType: IxdaDorItemTypePojo? = null
    var relatedProductMainCategory: String? = null
    var relatedProductSlug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null yields null here and still counts as read, and a repeated key simply
          // overwrites the earlier value.
          id = nullableIntAdapter.fromJson(reader)
          // Property was read, so clear its bit from the mask.
          mask = mask and 1.inv()
        }
        1 -> {
          relatedProductItemType = nullableIxdaDorItemTypePojoAdapter.fromJson(reader)
          // Property was read, so clear its bit from the mask.
          mask = mask and 2.inv()
        }
        2 -> {
          relatedProductMainCategory = nullableStringAdapter.fromJson(reader)
          // Property was read, so clear its bit from the mask.
          mask = mask and 4.inv()
        }
        3 -> {
          relatedProductSlug = nullableStringAdapter.fromJson(reader)
          // Property was read, so clear its bit from the mask.
          mask = mask and 8.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all four low bits of -1 gives -16; if only id and relatedProductSlug were read, the
    // mask is -10 instead, so the else branch runs.
    return if (mask == -16) {
      // All properties were present, so the primary constructor can be used.
      @Suppress("UNCHECKED_CAST")
      ClipRelatedSeriesPojo(
          id = id,
          relatedProductItemType = relatedProductItemType,
          relatedProductMainCategory = relatedProductMainCategory,
          relatedProductSlug = relatedProductSlug
      )
    } else {
      // Some properties were absent; the synthetic constructor applies their defaults
      // according to the mask.
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor = constructorRef ?: ClipRelatedSeriesPojo::class.java.getDeclaredConstructor(Integer::class.javaObjectType, IxdaDorItemTypePojo::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      // Bits that are still set tell the constructor which parameters take their declared
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(id, relatedProductItemType, relatedProductMainCategory, relatedProductSlug, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: ClipRelatedSeriesPojo?) {
    if (`value_` == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The name is written even when the property is null; whether the pair reaches the output
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, `value_`.id)
    writer.name("relatedProductItemType")
    nullableIxdaDorItemTypePojoAdapter.toJson(writer, `value_`.relatedProductItemType)
    writer.name("relatedProductMainCategory")
    nullableStringAdapter.toJson(writer, `value_`.relatedProductMainCategory)
    writer.name("relatedProductSlug")
    nullableStringAdapter.toJson(writer, `value_`.relatedProductSlug)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ClipRelatedSeriesPojo").append(')')
    }
}
