package com.galvemex.sqliteinfodbprovider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Serves the info database that ships as the asset [dbName]: a copy is kept in the app's database
 * folder and read from there. The database holds one table:
 * `InfoItem(ProductKey TEXT, ProductVersion TEXT, ItemKey TEXT, Data BLOB)`, where Data is the
 * item's UTF-8 text, gzip-compressed.
 */
internal class DataBaseHelper(private val context: Context, private val dbName: String) {

    private val dbFile: File = context.getDatabasePath(dbName)

    private val database: SQLiteDatabase by lazy {
        SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)
    }

    /**
     * Copies the asset over the local copy when there is none yet or when the two differ in the
     * SQLite header's change counter or user version, so a new database in the assets replaces
     * the old copy.
     */
    @Throws(IOException::class)
    fun copyDatabaseIfNotUpToDate() {
        val assetHeader = context.assets.open(dbName).use { it.readHeader() }
        val localHeader = if (dbFile.exists()) dbFile.inputStream().use { it.readHeader() } else null
        if (localHeader != null && VERSION_RANGES.all { range ->
                assetHeader.sliceArray(range).contentEquals(localHeader.sliceArray(range))
            }) {
            return
        }
        dbFile.parentFile?.mkdirs()
        context.assets.open(dbName).use { input ->
            dbFile.outputStream().use { output -> input.copyTo(output) }
        }
    }

    fun getInfoItemDataBlob(productKey: String, productVersion: String, itemKey: String): ByteArray? =
        database.rawQuery(
            "SELECT Data FROM InfoItem WHERE ProductKey = ? AND ProductVersion = ? AND ItemKey = ?",
            arrayOf(productKey, productVersion, itemKey)
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getBlob(0) else null }

    fun getProductVersions(productKey: String): ArrayList<String> =
        database.rawQuery(
            "SELECT DISTINCT ProductVersion FROM InfoItem WHERE ProductKey = ?",
            arrayOf(productKey)
        ).use { cursor ->
            ArrayList<String>().apply {
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }

    private fun InputStream.readHeader(): ByteArray = ByteArray(HEADER_SIZE).also { header ->
        var read = 0
        while (read < HEADER_SIZE) {
            val count = read(header, read, HEADER_SIZE - read)
            if (count < 0) break
            read += count
        }
    }

    private companion object {
        const val HEADER_SIZE = 100

        /** File change counter and user version in the SQLite file header. */
        val VERSION_RANGES = listOf(24 until 28, 60 until 64)
    }
}
