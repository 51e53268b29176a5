package com.galvemex.health.db.migration

/**
 * Every schema step of the health database, oldest first.
 */
internal object MigrationInfo {
    val migrations: Array<androidx.room.migration.Migration> = arrayOf(
        Migration1to2(),
        Migration2to3(),
        Migration3to4(),
        Migration4to5(),
        Migration5to6(),
        Migration6to7(),
        Migration7to8(),
        Migration8to9(),
        Migration9to10(),
    )
}

/** The text as an SQL string literal, quotes doubled. */
internal fun String.toSqlString(): String = "'" + replace("'", "''") + "'"
