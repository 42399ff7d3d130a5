package pl.draribex.foapp.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Lets Room open a version 1 database at version 2 and keep its rows.
 */
object Migration1_2 : Migration(1, 2) {
    // No schema changes between versions 1 and 2
    override fun migrate(database: SupportSQLiteDatabase) {}
}
