/*
 * Declares the Room database, its five entity tables and its type converters, and hands out one
 * shared instance built lazily. Callers reach the tables only through the abstract DAO getters,
 * and Room generates their implementations. getInstance builds the database on first use.
 * destroyInstance drops the reference, so the next call builds a fresh one.
 */
package pl.draribex.foapp.data.source.ixdador.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import pl.draribex.foapp.apputils.datetime.ZonedDateTimeConverter
import pl.draribex.foapp.apputils.room.converter.StringListConverter
import pl.draribex.foapp.data.source.ixdador.db.dao.BookmarkDao
import pl.draribex.foapp.data.source.ixdador.db.dao.NotificationDao
import pl.draribex.foapp.data.source.ixdador.db.dao.OfflineEventDao
import pl.draribex.foapp.data.source.ixdador.db.dao.ProfileDao
import pl.draribex.foapp.data.source.ixdador.db.dao.SubscriberDetailsDao
import pl.draribex.foapp.data.source.ixdador.db.model.BookmarkEntity
import pl.draribex.foapp.data.source.ixdador.db.model.EnumConverters
import pl.draribex.foapp.data.source.ixdador.db.model.NotificationEntity
import pl.draribex.foapp.data.source.ixdador.db.model.OfflineEventEntity
import pl.draribex.foapp.data.source.ixdador.db.model.ProfileEntity
import pl.draribex.foapp.data.source.ixdador.db.model.SubscriberDetailsEntity

@Database(
    entities = [
        ProfileEntity::class,
        SubscriberDetailsEntity::class,
        BookmarkEntity::class,
        NotificationEntity::class,
        OfflineEventEntity::class
    ],
    version = 1
)
/**
 * These converters let Room store enum, ZonedDateTime and string-list fields of the entities in
 * columns.
 */
@TypeConverters(EnumConverters::class, ZonedDateTimeConverter::class, StringListConverter::class)
abstract class IxdaDorDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao
    abstract fun subscriberDetailsDao(): SubscriberDetailsDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun notificationDao(): NotificationDao
    abstract fun offlineEventDao(): OfflineEventDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked null check on other
         * threads.
         */
        @Volatile
        private var INSTANCE: IxdaDorDatabase? = null

        fun getInstance(context: Context): IxdaDorDatabase? {
            if (INSTANCE == null) {
                // Double-checked locking: the second null test inside the lock stops two threads
                // that both saw null from each building a database.
                synchronized(IxdaDorDatabase::class) {
                    // The application context is used so the static field holds no activity.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        IxdaDorDatabase::class.java,
                        "red_galaxy.db"
                    )
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .build()
                }
            }
            return INSTANCE
        }

        /**
         * Only the reference is dropped; the built database is not closed here.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
