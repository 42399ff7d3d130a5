/*
 * Converts CategoryPojo objects to and from JSON objects using Moshi. Construction asks the given
 * Moshi instance for one adapter per property type. fromJson matches each key against a fixed list
 * of twenty names and hands the value to the matching adapter. It records in a bit mask which keys
 * were present: if all of them were, it calls the constructor directly. Otherwise it passes the
 * mask to a reflected constructor, so absent parameters take their declared defaults. toJson
 * writes all twenty keys in the same order as the list.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.ImageSetPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionElementPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionLayoutPojo

class CategoryPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryPojo>() {
  /**
   * selectName returns the position of a key in this list, and each branch of fromJson is keyed to
   * that position, so reordering names here would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "type_",
      "categoryType", "images", "slug", "level", "label", "externalUid", "name", "itemType",
      "kids", "key", "elements", "isCatalog", "isAutoplay", "layout", "description", "mainCategory")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Adapters are shared per type, so this one serves nine properties: title, slug, level, label,
   * externalUid, name, itemType, key and description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Non-nullable, and used for both "type" and "type_", so a JSON null under either key throws
   * instead of being stored.
   */
  private val ixdaDorItemTypePojoAdapter: JsonAdapter<IxdaDorItemTypePojo> =
      moshi.adapter(IxdaDorItemTypePojo::class.java, emptySet(), "type")

  private val nullableCategoryItemTypePojoAdapter: JsonAdapter<CategoryItemTypePojo?> =
      moshi.adapter(CategoryItemTypePojo::class.java, emptySet(), "categoryType")

  private val nullableImageSetPojoAdapter: JsonAdapter<ImageSetPojo?> =
      moshi.adapter(ImageSetPojo::class.java, emptySet(), "images")

  /**
   * Serves kids, isCatalog and isAutoplay; a JSON null under any of those keys throws
   * unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "kids")

  /**
   * Built with Types.newParameterizedType so that Moshi knows the element type and decodes each
   * list item as a SectionElementPojo.
   */
  private val listOfSectionElementPojoAdapter: JsonAdapter<List<SectionElementPojo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionElementPojo::class.java),
      emptySet(), "elements")

  private val nullableSectionLayoutPojoAdapter: JsonAdapter<SectionLayoutPojo?> =
      moshi.adapter(SectionLayoutPojo::class.java, emptySet(), "layout")

  private val nullableMainCategoryPojoAdapter: JsonAdapter<MainCategoryPojo?> =
      moshi.adapter(MainCategoryPojo::class.java, emptySet(), "mainCategory")

  @Volatile
  private var constructorRef: Constructor<CategoryPojo>? = null

  override fun fromJson(reader: JsonReader): CategoryPojo {
    var id: Int? = null
    var title: String? = null
    var type: IxdaDorItemTypePojo? = null
    var type_: IxdaDorItemTypePojo? = null
    var categoryType: CategoryItemTypePojo? = null
    var images: ImageSetPojo? = null
    var slug: String? = null
    var level: String? = null
    var label: String? = null
    var externalUid: String? = null
    var name: String? = null
    var itemType: String? = null
    // These three flags start as false rather than null because the reflective path passes them to
    // primitive boolean parameters, where null would fail; the mask bit tells the constructor to
    // ignore the placeholder.
    var kids: Boolean? = false
    var key: String? = null
    var elements: List<SectionElementPojo>? = null
    var isCatalog: Boolean? = false
    var isAutoplay: Boolean? = false
    var layout: SectionLayoutPojo? = null
    var description: String? = null
    var mainCategory: MainCategoryPojo? = null
    // Each cleared bit marks a parameter that was read from the JSON
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options yields -1 and goes to the skip branch; a key repeated in the JSON
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // Clearing bit 0 records that "id" was present even when its value is null, so an
          // explicit null overrides the default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // unexpectedNull builds an exception naming the property, the JSON key and the reader's
          // path.
          type = ixdaDorItemTypePojoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          type_ = ixdaDorItemTypePojoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type_",
              "type_", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          categoryType = nullableCategoryItemTypePojoAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          images = nullableImageSetPojoAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          level = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          externalUid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          itemType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          kids = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("kids", "kids", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          // A missing "elements" key is allowed and leaves the default, but an explicit JSON null
          // throws.
          elements = listOfSectionElementPojoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("elements", "elements", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          isCatalog = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isCatalog", "isCatalog", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          isAutoplay = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAutoplay", "isAutoplay", reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          layout = nullableSectionLayoutPojoAdapter.fromJson(reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          mainCategory = nullableMainCategoryPojoAdapter.fromJson(reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The twenty low bits are cleared one per key, so equality with 0xfff00000 means every key
    // appeared; if only "kids" were missing, bit 12 stays set, giving 0xfff01000 and the
    // reflective path.
    if (mask == 0xfff00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoryPojo(
          id = id,
          title = title,
          type = type!!,
          type_ = type_!!,
          categoryType = categoryType,
          images = images,
          slug = slug,
          level = level,
          label = label,
          externalUid = externalUid,
          name = name,
          itemType = itemType,
          kids = kids!!,
          key = key,
          elements = elements!!,
          isCatalog = isCatalog!!,
          isAutoplay = isAutoplay!!,
          layout = layout,
          description = description,
          mainCategory = mainCategory
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CategoryPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, IxdaDorItemTypePojo::class.java, IxdaDorItemTypePojo::class.java,
          CategoryItemTypePojo::class.java, ImageSetPojo::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          SectionLayoutPojo::class.java, String::class.java, MainCategoryPojo::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The cached constructor is reused on later calls that also lack some keys.
        this.constructorRef = it
      }
      // Arguments follow the parameter order, then the mask, whose set bits make the constructor
      // use that parameter's default, then null for the marker slot.
      return localConstructor.newInstance(
          id,
          title,
          type,
          type_,
          categoryType,
          images,
          slug,
          level,
          label,
          externalUid,
          name,
          itemType,
          kids,
          key,
          elements,
          isCatalog,
          isAutoplay,
          layout,
          description,
          mainCategory,
          mask,
          null
      )
    }
  }

  /**
   * Nullable callers must wrap this adapter with nullSafe(), which handles null before reaching
   * here.
   */
  override fun toJson(writer: JsonWriter, value: CategoryPojo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written even when null, through the same adapters that fromJson reads
    // with.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    ixdaDorItemTypePojoAdapter.toJson(writer, value.type)
    writer.name("type_")
    ixdaDorItemTypePojoAdapter.toJson(writer, value.type_)
    writer.name("categoryType")
    nullableCategoryItemTypePojoAdapter.toJson(writer, value.categoryType)
    writer.name("images")
    nullableImageSetPojoAdapter.toJson(writer, value.images)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("level")
    nullableStringAdapter.toJson(writer, value.level)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("externalUid")
    nullableStringAdapter.toJson(writer, value.externalUid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("itemType")
    nullableStringAdapter.toJson(writer, value.itemType)
    writer.name("kids")
    booleanAdapter.toJson(writer, value.kids)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("elements")
    listOfSectionElementPojoAdapter.toJson(writer, value.elements)
    writer.name("isCatalog")
    booleanAdapter.toJson(writer, value.isCatalog)
    writer.name("isAutoplay")
    booleanAdapter.toJson(writer, value.isAutoplay)
    writer.name("layout")
    nullableSectionLayoutPojoAdapter.toJson(writer, value.layout)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("mainCategory")
    nullableMainCategoryPojoAdapter.toJson(writer, value.mainCategory)
    writer.endObject()
  }

  /**
   * Capacity 31 fits the fixed text, so the builder does not grow.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CategoryPojo").append(')') }
}
