/*
 * Stores byte arrays by key under a topic folder in context.filesDir, in one of two layouts chosen
 * by storageType. APP_DATA_NO_BACKUP keeps each key as the plain file filesDir/topic/key.
 * CACHE_DATA_NO_BACKUP makes filesDir/topic/key a directory that holds a single temp file with the
 * value. Failures are not thrown to the caller: they go to the optional PersistentStorageError,
 * and the method returns false or an empty array.
 */
package com.galvemex.remotecontrol.adapters

import android.content.Context

import com.galvemex.remotecontrol.PersistentStorageError
import com.galvemex.remotecontrol.PersistentStorageType

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class PersistentStorage(
    private val storageType: PersistentStorageType,
    val topic: String,
    val context: Context
) :
    com.galvemex.remotecontrol.PersistentStorage {

    override fun hasElement(key: String, error: PersistentStorageError?): Boolean {

        when (storageType) {

            com.galvemex.remotecontrol.PersistentStorageType.APP_DATA_NO_BACKUP -> {

                try {
                    val fileObj = File(File(context.filesDir, topic), key)

                    // Takes the path segment just before the key, which is the last segment of
                    // topic. Example: filesDir /d/files, topic cfg and key a give /d/files/cfg/a,
                    // reversed a, cfg, files, so cfg is checked. With topic x/cfg the segment cfg
                    // does not contain x/cfg, so the result is false.
                    val fileName = fileObj.path.split("/").asReversed()[1]

                    if (fileObj.exists() && fileName.contains(topic)) {
                        return true
                    }

                } catch (e: Exception) {

                    // Exceptions are reported with type NONE, and the method then falls through to
                    // return false.
                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
            com.galvemex.remotecontrol.PersistentStorageType.CACHE_DATA_NO_BACKUP -> {

                try {

                    // True only when an entry named key exists under the topic and lists at least
                    // one file; an empty directory, or a plain file for which listFiles gives
                    // null, counts as absent.
                    val files = getFileDirectory(key)?.listFiles()

                    if (!files.isNullOrEmpty()) {

                        return true
                    }
                } catch (e: Exception) {


                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
        }

        return false
    }

    override fun deleteElement(key: String, error: PersistentStorageError?) {

        when (storageType) {
            com.galvemex.remotecontrol.PersistentStorageType.APP_DATA_NO_BACKUP -> {

                // File.delete returns false both for a missing key and for a failed delete, so the
                // two cases are reported the same way and nothing is thrown.
                if (!File(File(context.filesDir, topic), key).delete()) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        "File was not deleted properly."
                    )
                }
            }
            com.galvemex.remotecontrol.PersistentStorageType.CACHE_DATA_NO_BACKUP -> {

                try {

                    // A missing key throws a plain Exception, so it lands in the general catch and
                    // is reported as NONE.
                    val fileDirectory = getFileDirectory(key)
                        ?: throw Exception("File not found.")

                    // deleteRecursively removes the key directory together with the temp file that
                    // writeElement put inside it.
                    if (!fileDirectory.deleteRecursively()) {

                        throw Exception("Couldn't delete the file.")
                    }
                } catch (e: FileNotFoundException) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.KEY_NOT_FOUND,
                        e.message ?: ""
                    )
                } catch (e: Exception) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
        }
    }

    override fun readElement(key: String, error: PersistentStorageError?): ByteArray {

        // Stays empty when any step fails, so a failure looks like stored empty data unless the
        // caller passes an error object.
        var newList = ByteArray(0)

        when (storageType) {
            com.galvemex.remotecontrol.PersistentStorageType.APP_DATA_NO_BACKUP -> {
                try {

                    // A missing file makes readBytes throw FileNotFoundException, which is
                    // reported as KEY_NOT_FOUND.
                    newList = File(File(context.filesDir, topic), key).readBytes()

                } catch (e: FileNotFoundException) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.KEY_NOT_FOUND,
                        e.message ?: ""
                    )
                } catch (e: Exception) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
            com.galvemex.remotecontrol.PersistentStorageType.CACHE_DATA_NO_BACKUP -> {

                try {

                    val fileDirectory = File(context.filesDir, topic).listFiles()

                    val fileForKey = fileDirectory?.find { it.name == key }
                        ?: throw Exception("File not found.")

                    // writeElement refuses to add a file to a non-empty key directory, so the
                    // first entry is the only one it wrote; an empty directory makes first()
                    // throw, which is reported as NONE.
                    val file = fileForKey.listFiles()?.first() ?: throw Exception("File not found.")

                    newList = file.readBytes()


                } catch (e: FileNotFoundException) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.KEY_NOT_FOUND,
                        e.message ?: ""
                    )
                } catch (e: Exception) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
        }

        return newList
    }

    override fun writeElement(key: String, data: ByteArray, error: PersistentStorageError?) {

        when (storageType) {
            com.galvemex.remotecontrol.PersistentStorageType.APP_DATA_NO_BACKUP -> {
                try {

                    val directory = File(context.filesDir, topic)

                    // mkdir returns false when the topic directory already exists; that result is
                    // ignored.
                    directory.mkdir()

                    val file = File(directory, key)

                    file.createNewFile()

                    // Opening with append false truncates the file, so a write replaces any
                    // earlier value for the key.
                    FileOutputStream(file, false).use { fOut ->

                        fOut.write(data)

                        fOut.flush()
                    }

                } catch (e: FileNotFoundException) {

                    // Opening throws this when, for example, key names an existing directory.
                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.DEVICE_ACCESS_FAILED,
                        e.message ?: ""
                    )
                } catch (e: Exception) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
            com.galvemex.remotecontrol.PersistentStorageType.CACHE_DATA_NO_BACKUP -> {

                try {
                    val directory = File(context.filesDir, topic)

                    directory.mkdir()

                    val file = File(directory, key)

                    // mkdir fails when the key directory already exists; writing then goes on only
                    // if the directory holds no files, so each key keeps at most one value file.
                    if (!file.mkdir()) {

                        val getFiles = file.listFiles()

                        if (!getFiles.isNullOrEmpty()) {

                            throw Exception("Directory/File already exists. Delete it first.")
                        }
                    }

                    // createTempFile adds a random number and the .tmp suffix to key, and it
                    // rejects keys shorter than three characters with IllegalArgumentException,
                    // which is reported as NONE.
                    val newFile = File.createTempFile(key, null, file)
                        ?: throw Exception("File not created.")

                    FileOutputStream(newFile, false).use { fOut ->

                        fOut.write(data)

                        fOut.flush()
                    }

                } catch (e: Exception) {

                    error?.setError(
                        com.galvemex.remotecontrol.PersistentStorageErrorType.NONE,
                        e.message ?: ""
                    )
                }
            }
        }

    }

    /**
     * Returns the entry named key directly under the topic directory, or null when that directory
     * does not exist or holds no such entry.
     */
    private fun getFileDirectory(key: String): File? {

        val fileDirectory = File(context.filesDir, topic).listFiles()

        return fileDirectory?.find { it.name == key }
    }
}
