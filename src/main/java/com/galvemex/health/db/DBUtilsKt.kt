@file:JvmName("DBUtilsKt")

package com.galvemex.health.db

import android.content.Context
import androidx.room.RoomDatabase
import com.galvemex.health.crypto.DBKeyProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

private const val TAG = "DBUtils"

/**
 * Provides db password.
 */
internal val Context.dbPassword: String
    get() = DBKeyProvider.getInstance(this).provideKey()

/**
 * If database should be encrypted, it adds sqlcipher factory to encrypt database persistent data.
 * Otherwise it will be using basic sqlite db.
 */
internal fun <T : RoomDatabase> RoomDatabase.Builder<T>.resolveOpenHelperFactory(
    context: Context,
    useEncryption: Boolean,
): RoomDatabase.Builder<T> =
    apply {
        // A missing file counts as not plaintext, so with encryption on a new database is created
        // encrypted.
        if (DBUtils.getDatabaseState(context) != DBState.OK_NOT_ENCRYPTED && useEncryption) {
            // The key bytes come from the same toByteArray conversion that DBUtils uses when
            // opening files directly.
            openHelperFactory(SupportOpenHelperFactory(context.dbPassword.toByteArray()))
        }
    }
