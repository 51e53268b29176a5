/*
 * Resolves a persistent storage for a topic, preferring a file named with the configured prefix
 * and moving an older unprefixed file to that name once. For prefix "app" and topic "settings",
 * the file "settings" in the app's files directory becomes "app-settings".
 */
package com.galvemex.remotecontrol.adapters

import android.content.Context
import com.galvemex.remotecontrol.AppLogger
import com.galvemex.remotecontrol.MessageSeverity
import com.galvemex.remotecontrol.PersistentStorageType
import java.io.File

class PersistentStorageRepository(
    private val context: Context,
    private val topicPrefix: String,
    private val logger: AppLogger
) : com.galvemex.remotecontrol.PersistentStorageRepository {
    override fun getStorage(type: PersistentStorageType, topic: String): com.galvemex.remotecontrol.PersistentStorage {
        val legacyTopic = topic
        val prefixTopic = "$topicPrefix-$topic"
        val legacyPath = File(context.filesDir, legacyTopic)
        val prefixPath = File(context.filesDir, prefixTopic)

        // An exception while probing counts as the file being absent, so migration is skipped
        // instead of failing.
        val legacyExists = try { legacyPath.exists() } catch (exception: Exception) { false }
        val prefixExists = try { prefixPath.exists() } catch (exception: Exception) { false }

        // A rename is tried only when the old file exists and the prefixed one does not; if both
        // exist the prefixed one is used and the old file is left alone, and a failed rename falls
        // back to the unprefixed name.
        if (legacyExists && prefixExists.not() && (try { legacyPath.renameTo(prefixPath) } catch (exception: Exception) { false }).not())
        {
            logger.logMessage(MessageSeverity.WARNING, "RemoteControl", "getStorage", 40, "Failed to move from legacy '${legacyPath.path}' to prefixed '${prefixPath.path}' storage")
            return PersistentStorage(type, topic, context)
        }
        return PersistentStorage(type, prefixTopic, context)
    }
}
