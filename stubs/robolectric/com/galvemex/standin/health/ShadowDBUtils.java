package com.galvemex.standin.health;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.galvemex.health.db.DBState;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN, not the product: the health database's state check without SQLCipher's native library,
 * which the JVM cannot load. With ENCRYPT_HEALTH_DB false the database is a plain SQLite file, so
 * the check opens it with the platform's SQLite: a missing file is NOT_EXISTS, one that opens is
 * OK_NOT_ENCRYPTED, any other UNKNOWN. Tests and starts that reach the health database add it to
 * their shadows.
 */
@Implements(className = "com.galvemex.health.db.DBUtils")
public class ShadowDBUtils {
    @Implementation
    protected DBState getDatabaseState(Context context) {
        File path = context.getDatabasePath("db_health");
        if (!path.exists()) return DBState.NOT_EXISTS;
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            database.getVersion();
            return DBState.OK_NOT_ENCRYPTED;
        } catch (RuntimeException e) {
            return DBState.UNKNOWN;
        }
    }
}
