/*
 * Reads and writes ProductSeasonSerialPojo as JSON with Moshi. fromJson consumes one object,
 * decodes the six known keys through type-specific child adapters, skips everything else and
 * records the keys it saw in a bit mask. The mask picks the primary constructor when all six were
 * read, and a cached defaults constructor otherwise. toJson emits all six keys in declaration
 * order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.ImageSetPojo

internal class ProductSeasonSerialPojoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductSeasonSerialPojo>() {
  /**
   * Positions 0 to 5 in this list are the indices selectName returns, matched by the when branches
   * and by mask bits 1 through 32.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "images", "title",
      "originalTitle", "showSeasonNumber", "showEpisodeNumber")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableImageSetPojoAdapter: JsonAdapter<ImageSetPojo?> =
      moshi.adapter(ImageSetPojo::class.java, emptySet(), "images")

  /**
   * Used for both title and originalTitle.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Used for both display flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showSeasonNumber")

  /**
   * Reflective defaults constructor, looked up on the first read that lacks a key and cached for
   * later calls.
   */
  @Volatile
  private var constructorRef: Constructor<ProductSeasonSerialPojo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductSeasonSerialPojo)"

  override fun fromJson(reader: JsonReader): ProductSeasonSerialPojo {
    var id: Int? = null
    var images: ImageSetPojo? = null
    var title: String? = null
    var originalTitle: String? = null
    var showSeasonNumber: Boolean? = null
    var showEpisodeNumber: Boolean? = null
    // Each key read clears one bit, so after the loop the low six bits show which keys were
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue after skipName leaves the reader positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          images = nullableImageSetPojoAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          originalTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          showSeasonNumber = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          showEpisodeNumber = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
      }
    }
    reader.endObject()
    // Every field was present: use the primary constructor; otherwise let the
    // synthetic defaults constructor fill in the missing ones.
    if (mask0 == 0xffffffc0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ProductSeasonSerialPojo(
          id = id,
          images = images,
          title = title,
          originalTitle = originalTitle,
          showSeasonNumber = showSeasonNumber,
          showEpisodeNumber = showEpisodeNumber
      )
    } else {
      // Example: with only title and showSeasonNumber present the mask is 0xffffffeb; the set bits
      // 1, 2, 8 and 32 make the synthetic constructor default id, images, originalTitle and
      // showEpisodeNumber to null.
      val localConstructor: Constructor<ProductSeasonSerialPojo> =
          this.constructorRef ?:
          ProductSeasonSerialPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              ImageSetPojo::class.java, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          images,
          title,
          originalTitle,
          showSeasonNumber,
          showEpisodeNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductSeasonSerialPojo?) {
    if (value == null) {
      // Only a non-null object can be written; nullable fields inside it go through the nullable
      // child adapters.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("images")
    nullableImageSetPojoAdapter.toJson(writer, value.images)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("originalTitle")
    nullableStringAdapter.toJson(writer, value.originalTitle)
    writer.name("showSeasonNumber")
    nullableBooleanAdapter.toJson(writer, value.showSeasonNumber)
    writer.name("showEpisodeNumber")
    nullableBooleanAdapter.toJson(writer, value.showEpisodeNumber)
    writer.endObject()
  }
}
