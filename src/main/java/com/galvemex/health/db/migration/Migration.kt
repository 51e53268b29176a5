package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A step of the health database schema from [oldVersion] to [newVersion].
 */
internal abstract class Migration(oldVersion: Int, newVersion: Int) :
    androidx.room.migration.Migration(oldVersion, newVersion) {

    abstract fun onMigrate(database: SupportSQLiteDatabase)

    override fun migrate(db: SupportSQLiteDatabase) = onMigrate(db)
}
