package com.galvemex.health.db

import android.content.Context
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logE
import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File

/**
 * Database related utils methods to support transition between encrypted and decrypted states.
 */
internal object DBUtils {
    const val DB_NAME_TEMP = "db_health_temp"
    const val DB_NAME_BACKUP = "db_health_backup"

    /**
     * Should be called before health database initialization to ensure encrypted/decrypted state.
     *
     * @param useEncryption Whether database should be encrypted.
     */
    fun ensureDatabaseHasProperEncryptionState(context: Context, useEncryption: Boolean) {
        // The state is read once, before any conversion. Only OK_NOT_ENCRYPTED is encrypted and
        // only OK_ENCRYPTED is decrypted; NOT_EXISTS and UNKNOWN are left alone here.
        val currentState = getDatabaseState(context)
        try {
            if (useEncryption) {
                if (currentState == DBState.OK_NOT_ENCRYPTED) {
                    logD("DBUtils", DebugMessage.publicMessage("Start database encryption"))
                    encryptDatabase(context, context.dbPassword)
                    logD("DBUtils", DebugMessage.publicMessage("Finish database encryption"))
                } else {
                    logD("DBUtils", DebugMessage.publicMessage("Skipping database encryption, as it's already encrypted or doesn't exist yet"))
                }
            } else {
                if (currentState == DBState.OK_ENCRYPTED) {
                    logD("DBUtils", DebugMessage.publicMessage("Start database decryption"))
                    decryptDatabase(context, context.dbPassword)
                    logD("DBUtils", DebugMessage.publicMessage("Finish database decryption"))
                } else {
                    logD("DBUtils", DebugMessage.publicMessage("Skipping database decryption, as it's already decrypted or doesn't exist yet"))
                }
            }
        } catch (e: Exception) {
            // The error is logged and not rethrown, so database setup continues; the state check
            // below decides what happens to the file.
            logE(
                "DBUtils",
                DebugMessage.publicMessage("An error occurred during database encryption/decryption: ${if (useEncryption) "encryption" else "decryption"}"),
            )
        }

        // A file that opens neither with nor without the key is deleted so it can be created
        // afresh, losing its data.
        if (getDatabaseState(context) == DBState.UNKNOWN) {
            deleteDatabase(context)
        }
    }

    /**
     * Method tries to distinguish current state of database. If it opens with or without a passphrase and
     * doesn't throw an exception, it is encrypted or decrypted accordingly.
     * If exception is thrown in both cases, we can't verify it is encrypted or not.
     *
     * @return State of database.
     */
    fun getDatabaseState(context: Context): DBState {
        // Must run before any SQLCipher database is opened; repeated calls in the same class
        // loader do nothing.
        System.loadLibrary("sqlcipher")
        val path = context.getDatabasePath("db_health")
        if (!path.exists()) {
            return DBState.NOT_EXISTS
        }
        return when {
            // The keyed probe runs first; a file matching neither probe is UNKNOWN.
            tryAccess { openDatabaseReadOnly(path, context.dbPassword) } -> DBState.OK_ENCRYPTED
            tryAccess { openDatabaseReadOnly(path) } -> DBState.OK_NOT_ENCRYPTED
            else -> DBState.UNKNOWN
        }
    }

    private fun tryAccess(dbProvider: () -> SQLiteDatabase): Boolean =
        runCatching {
            // Reading the version forces a real page read, because a wrong key is only detected on
            // first access. use closes the probe handle.
            dbProvider().use { it.version }
        }.isSuccess

    fun deleteDatabase(context: Context) {
        val path = context.getDatabasePath("db_health")
        path.delete()
    }

    fun encryptDatabase(context: Context, password: String) {
        System.loadLibrary("sqlcipher")
        val sourceDbPath = context.getDatabasePath("db_health")
        val sourceDbVersion =
            openDatabaseReadWrite(sourceDbPath).use { database ->
                database.version
            }
        val destDbPath = context.getDatabasePath(DB_NAME_TEMP)
        // Clears a temp file left by an interrupted run so the export starts from an empty
        // database.
        destDbPath.delete() // Remove previous unfinished encryption data (if exists)

        val destDb = openOrCreateDatabase(destDbPath, password)
        try {
            val attach = destDb.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
            try {
                attach.bindString(1, sourceDbPath.absolutePath)
                attach.execute()

                // Copies schema and data from the attached plaintext source into the keyed main database.
                destDb.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
                destDb.rawExecSQL("DETACH DATABASE plaintext")

                // The export does not carry user_version, so it is copied by hand; Room relies on it for
                // migrations.
                destDb.version = sourceDbVersion
            } finally {
                attach.close()
            }
        } finally {
            destDb.close()
        }

        handleDatabaseFiles(context, sourceDbPath, destDbPath)
    }

    fun decryptDatabase(context: Context, password: String) {
        System.loadLibrary("sqlcipher")
        val sourcePath = context.getDatabasePath("db_health")
        val sourceDB = openDatabaseReadWrite(sourcePath, password)
        val sourceVersion = sourceDB.version
        val destDbPath = context.getDatabasePath(DB_NAME_TEMP)
        destDbPath.delete() // Remove previous unfinished decryption data (if exists)

        val destDb = openOrCreateDatabase(destDbPath, null)
        // Here the plaintext target is attached to the keyed source, the reverse of encryption.
        try {
            val attach = sourceDB.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
            try {
                attach.bindString(1, destDbPath.absolutePath)
                attach.execute()

                sourceDB.rawExecSQL("SELECT sqlcipher_export('plaintext')")
                sourceDB.rawExecSQL("DETACH DATABASE plaintext")
            } finally {
                attach.close()
            }
        } catch (e: Exception) {
            destDb.close()
            sourceDB.close()
            throw e
        }

        sourceDB.close()

        // Set after the export, once the source is closed, for the same reason as in encryption.
        destDb.version = sourceVersion
        destDb.close()

        handleDatabaseFiles(context, sourcePath, destDbPath)
    }

    /**
     * If database leaves in backup, next time on similar function invocation, it will be removed.
     * Method renames the database file with backup.
     * renames encrypted data file to original. Removes backup file, if everything works fine.
     * if renaming fails in before mentioned steps, removes encrypted data file and recovers backup into original one.
     */
    private fun handleDatabaseFiles(context: Context, sourceDb: File, encryptedDb: File) {
        // Removes a leftover backup so the rename below can succeed.
        val backupFile = context.getDatabasePath(DB_NAME_BACKUP)
        backupFile.delete()

        // If this fails the original file is untouched and only the temp copy is discarded.
        if (!sourceDb.renameTo(backupFile)) {
            encryptedDb.delete()
            throw IllegalStateException("Could not rename $sourceDb to $backupFile")
        }
        // On failure the backup is moved back, so the original name again holds the unconverted
        // data.
        if (!encryptedDb.renameTo(sourceDb)) {
            encryptedDb.delete()
            backupFile.renameTo(sourceDb)
            throw IllegalStateException("Could not rename $encryptedDb to $sourceDb")
        }
        backupFile.delete()
    }

    private fun openDatabaseReadOnly(
        path: File,
        password: String? = null,
    ): SQLiteDatabase =
        SQLiteDatabase.openDatabase(path.absolutePath, password?.toByteArray(), null, SQLiteDatabase.OPEN_READONLY, null)

    private fun openDatabaseReadWrite(
        path: File,
        password: String? = null,
    ): SQLiteDatabase =
        SQLiteDatabase.openDatabase(path.absolutePath, password?.toByteArray(), null, SQLiteDatabase.OPEN_READWRITE, null)

    private fun openOrCreateDatabase(
        path: File,
        password: String?,
    ): SQLiteDatabase =
        SQLiteDatabase.openOrCreateDatabase(path.absolutePath, password?.toByteArray(), null, null)
}
