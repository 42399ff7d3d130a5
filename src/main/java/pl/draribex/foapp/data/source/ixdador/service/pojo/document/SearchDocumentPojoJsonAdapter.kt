/*
 * Converts SearchDocumentPojo to and from a JSON object whose "adult" and "kids" keys each hold a
 * list of SearchSectionPojo. One list adapter obtained from Moshi handles both keys. Both keys are
 * mandatory and non-null, so reading throws if either is null or absent. Writing emits both lists,
 * adult first.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchDocumentPojoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchDocumentPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adult", "kids")

  private val listOfSearchSectionPojoAdapter: JsonAdapter<List<SearchSectionPojo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchSectionPojo::class.java),
      emptySet(), "adult")

  override fun fromJson(reader: JsonReader): SearchDocumentPojo {
    var adult: List<SearchSectionPojo>? = null
    var kids: List<SearchSectionPojo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than "adult" and "kids" are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a list throws at once, naming the key and passing the reader
        // for context.
        0 -> adult = listOfSearchSectionPojoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adult", "adult", reader)
        1 -> kids = listOfSearchSectionPojoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("kids", "kids", reader)
      }
    }
    reader.endObject()
    // Missing keys are detected only after the whole object has been consumed. A payload lacking
    // "kids" therefore still parses "adult" before this throws.
    return SearchDocumentPojo(
        adult = adult ?: throw Util.missingProperty("adult", "adult", reader),
        kids = kids ?: throw Util.missingProperty("kids", "kids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchDocumentPojo?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("adult")
    listOfSearchSectionPojoAdapter.toJson(writer, value_.adult)
    writer.name("kids")
    listOfSearchSectionPojoAdapter.toJson(writer, value_.kids)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SearchDocumentPojo").append(')') }
}
