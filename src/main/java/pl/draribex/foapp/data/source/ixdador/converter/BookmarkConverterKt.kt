/*
 * Maps bookmark types between the server pojo, database entity and domain enums. BookmarkConverter
 * uses the pojo-to-entity, domain-to-entity and entity-to-domain directions. The JvmName gives the
 * Java facade class the name BookmarkConverterKt instead of the default derived from the file
 * name.
 */
@file:JvmName("BookmarkConverterKt")

package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.db.model.BookmarkEntity
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo
import pl.draribex.foapp.domain.model.Bookmark

/**
 * Every when here is an exhaustive expression, so adding a constant to any bookmark type enum
 * stops compilation until each mapping covers it. Types that the other side lacks (the pojo's
 * NOT_DEFINED, NOT_KNOWN and REMINDER for entities) throw.
 */
internal fun BookmarkTypePojo.toEntity() = when (this) {
    BookmarkTypePojo.FAVOURITE -> BookmarkEntity.Type.FAVOURITE
    BookmarkTypePojo.WATCHED -> BookmarkEntity.Type.WATCHED
    BookmarkTypePojo.PLAYLIST -> BookmarkEntity.Type.PLAYLIST
    BookmarkTypePojo.RATING -> BookmarkEntity.Type.RATING
    else -> throw IllegalArgumentException("No entity bookmark type for $this")
}

/**
 * Same four mappings as the pojo toEntity, but to domain types. The pojo REMINDER falls into the
 * throwing else, so this never yields the domain REMINDER.
 */
private fun BookmarkTypePojo.toDomain() = when (this) {
    BookmarkTypePojo.FAVOURITE -> Bookmark.Type.FAVOURITE
    BookmarkTypePojo.WATCHED -> Bookmark.Type.WATCHED
    BookmarkTypePojo.PLAYLIST -> Bookmark.Type.PLAYLIST
    BookmarkTypePojo.RATING -> Bookmark.Type.RATING
    else -> throw IllegalArgumentException("No bookmark type for $this")
}

/**
 * Each domain type, REMINDER included, has a pojo counterpart, so this mapping never throws.
 */
fun Bookmark.Type.toPojo() = when (this) {
    Bookmark.Type.FAVOURITE -> BookmarkTypePojo.FAVOURITE
    Bookmark.Type.WATCHED -> BookmarkTypePojo.WATCHED
    Bookmark.Type.PLAYLIST -> BookmarkTypePojo.PLAYLIST
    Bookmark.Type.RATING -> BookmarkTypePojo.RATING
    Bookmark.Type.REMINDER -> BookmarkTypePojo.REMINDER
}

/**
 * Covers all four entity types, so any stored row can be turned back into a domain type.
 */
internal fun BookmarkEntity.Type.toDomain(): Bookmark.Type = when (this) {
    BookmarkEntity.Type.FAVOURITE -> Bookmark.Type.FAVOURITE
    BookmarkEntity.Type.WATCHED -> Bookmark.Type.WATCHED
    BookmarkEntity.Type.PLAYLIST -> Bookmark.Type.PLAYLIST
    BookmarkEntity.Type.RATING -> Bookmark.Type.RATING
}

/**
 * REMINDER bookmarks cannot be stored as rows; composeBookmarkEntity passes its type through here
 * and throws for them.
 */
fun Bookmark.Type.toEntity(): BookmarkEntity.Type = when (this) {
    Bookmark.Type.FAVOURITE -> BookmarkEntity.Type.FAVOURITE
    Bookmark.Type.WATCHED -> BookmarkEntity.Type.WATCHED
    Bookmark.Type.PLAYLIST -> BookmarkEntity.Type.PLAYLIST
    Bookmark.Type.RATING -> BookmarkEntity.Type.RATING
    Bookmark.Type.REMINDER -> throw IllegalArgumentException("No entity bookmark type for $this")
}
