/*
 * Stores the bookmark type column as the enum constant's name and reads it back.
 */
package pl.galverex.mobile.amb.data.galverex.service.database.converters

import androidx.room.TypeConverter

import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity

class BookmarkTypeConverter {

    @TypeConverter
    fun fromBookmarkEntityType(value: BookmarkEntity.Type): String {
        return value.name
    }

    @TypeConverter
    fun toBookmarkEntityType(value: String): BookmarkEntity.Type {
        // A stored string matching no constant, for example after a rename, makes valueOf throw
        // IllegalArgumentException.
        return BookmarkEntity.Type.valueOf(value)
    }
}
