/*
 * Room database holding only the bookmarks table, with converters for enum and date columns,
 * created lazily as one shared instance per process.
 */
package pl.galverex.mobile.amb.data.galverex.service.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import pl.galverex.mobile.amb.data.galverex.service.database.converters.BookmarkTypeConverter
import pl.galverex.mobile.amb.data.galverex.service.database.converters.DateConverters
import pl.galverex.mobile.amb.data.galverex.service.database.dao.BookmarkDao
import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity

@Database(
    entities = [
        BookmarkEntity::class
    ],
    version = 1
)
@TypeConverters(
    DateConverters::class,
    BookmarkTypeConverter::class
)
abstract class GalverexModuleDatabase : RoomDatabase() {

    abstract fun bookmarkDao(): BookmarkDao

    companion object {

        @Volatile
        private var INSTANCE: GalverexModuleDatabase? = null

        fun getInstance(context: Context): GalverexModuleDatabase {
            if (INSTANCE == null) {
                synchronized(GalverexModuleDatabase::class) {
                    // Checked again under the lock because another thread may have built the
                    // instance while this one waited.
                    if (INSTANCE == null) {
                        // The application context is used so the singleton never keeps a
                        // shorter-lived context such as an Activity.
                        INSTANCE = Room.databaseBuilder<GalverexModuleDatabase>(
                                context.getApplicationContext(),
                                GalverexModuleDatabase::class.java, "galverex_module.db"
                        )
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
