/*
 * Persists settings for a device configuration. Booleans, ints, strings and Base64-encoded
 * binaries go into a SharedPreferences store, while large binaries become files in a directory.
 * Both start as unconfigured defaults and are re-resolved through StorageHandler whenever devices
 * or prefStorePrefix change, which does nothing while devices is null. Sub-stores are cached per
 * prefix, copy the parent's settings once at creation, and namespace their preference keys and
 * files by that prefix. Blank keys are ignored by writes and clears, and reads with a blank key
 * yield the default or false.
 */
package com.galvemex.remotecontrol.implementation.remotecontrol

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.BinauralStorageKeyPair
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeyPair
import com.galvemex.remotecontrol.StorageType
import com.galvemex.remotecontrol.implementation.StorageHandler
import com.galvemex.remotecontrol.implementation.common.appendIfNonBlank
import com.galvemex.remotecontrol.implementation.common.div
import com.galvemex.remotecontrol.implementation.common.doOnChange
import com.galvemex.remotecontrol.implementation.common.plus
import com.galvemex.remotecontrol.implementation.common.prependIfNonBlank
import java.io.File

class DataStoreImpl private constructor(private val context: Context, override val prefix: String?) : DataStore {

    companion object {
        private const val DEFAULT_SHARED_PREF_NAME = "com.galvemex.remotecontrol_unconfigured"
    }

    /**
     * Stays on the unconfigured default file until a device set is configured; only
     * updateConfiguredPreferences replaces it.
     */
    internal var configuredPreferences: SharedPreferences = context.getSharedPreferences(
        DEFAULT_SHARED_PREF_NAME,
        Context.MODE_PRIVATE
    )
        private set

    /** Access the unconfigured file directory as a fallback. */
    private var configuredFileDirectory: File = context.filesDir

    /** Should new binary data be added under a fileName-Based sub-directory named after the [prefix]? */
    var createSubdirectoriesForPrefixes = true

    /** The prefix all preferenceNames in shared preferences are built upon. */
    var prefStorePrefix: String by doOnChange(
        "com.galvemex.remotecontrol"
    ) { _, _ ->
        // Re-resolve the qualified stores for the new prefix
        updateConfiguredPreferences()
        updateConfiguredFileDir()
    }

    /**
     * Cache keyed by prefix, so repeated getSubStore calls with the same prefix return the same
     * instance, and clearAll recurses through every cached entry.
     */
    internal val subStores = mutableMapOf<String, DataStoreImpl>()

    /**
     * Null means unconfigured; setting it back to null keeps the last resolved preference store
     * and directory, since both update methods skip null.
     */
    private var devices: BinauralOptionalDeviceSerial? by doOnChange(null) { _, _ ->
        // Re-resolve the qualified stores for the new devices
        updateConfiguredPreferences()
        updateConfiguredFileDir()
    }

    // Public constructor for a store without a prefix
    constructor(context: Context) : this(context, null)

    /**
     * Recomputed on every access, so it follows the currently configured directory and the
     * createSubdirectoriesForPrefixes value at the time of use.
     */
    internal val prefixedFileDirectory get() = if (createSubdirectoriesForPrefixes) configuredFileDirectory / prefix else configuredFileDirectory + prefix

    // Concrete interface implementation
    override val configuredFor get() = devices

    override fun configureFor(devices: BinauralOptionalDeviceSerial) {
        this.devices = devices
    }

    /**
     * Settings are copied only when the sub-store is first created; later changes on this store
     * are not pushed to sub-stores already in the cache.
     */
    override fun getSubStore(prefix: String) = subStores.getOrPut(prefix) {
        DataStoreImpl(context, prefix).apply {
            createSubdirectoriesForPrefixes = this@DataStoreImpl.createSubdirectoriesForPrefixes
            // Order matters: prefStorePrefix is copied while the new store's devices is still
            // null, so that change resolves nothing, and setting devices next resolves both stores
            // with the copied prefix.
            prefStorePrefix = this@DataStoreImpl.prefStorePrefix
            devices = this@DataStoreImpl.devices
        }
    }

    internal fun updateConfiguredPreferences() {
        devices?.let {
            configuredPreferences = StorageHandler.getQualifiedPreferenceStore(it, context, prefStorePrefix)
        }
    }

    internal fun updateConfiguredFileDir() {
        devices?.let {
            configuredFileDirectory = StorageHandler.getQualifiedFileStoreDirectory(it, context, prefStorePrefix)
        }
    }

    /**
     * Sub-stores are cleared first. A prefixed store resolves its preferences from the same
     * devices and prefStorePrefix as its parent, so it removes only keys beginning with its prefix
     * and the separator. For example, prefix "audio" drops "audio/volume" but keeps "volume",
     * while a store without a prefix clears its whole preference file.
     */
    override fun clearAll() {
        subStores.values.forEach { it.clearAll() }

        if (null != prefix) {
            // In case of prefix we need to clear those items by key, since clear() would also affect the current prefStore
            configuredPreferences.edit().also { edit ->
                configuredPreferences.all?.filterKeys {
                    it.startsWith("$prefix${File.separator}")
                }?.forEach {
                    edit.remove(it.key)
                }
            }.apply()
        } else {
            configuredPreferences.edit().apply {
                clear()
            }.apply()
        }
        // Delete all files in the prefixed file directory
        prefixedFileDirectory.listFiles()?.let { files ->
            (0..files.lastIndex).forEach { index ->
                files[index].delete()
            }
        }
    }

    /**
     * LARGE_BINARY keys name files in prefixedFileDirectory; any other type is a prefixed
     * preference key, so the type must match how the value was written.
     */
    override fun clearKey(key: StorageKeyPair) {
        if (key.key.isBlank()) {
            return
        }
        if (key.type == StorageType.LARGE_BINARY) {
            val file = (prefixedFileDirectory / key.key).takeIf { it.exists() }
            file?.delete()
        } else {
            configuredPreferences.edit().also {
                it.remove(getPrefixed(key.key))
            }.apply()
        }
    }

    /**
     * Both keys share one storage type; for example, a LARGE_BINARY pair removes both the left and
     * the right file.
     */
    override fun clearKeys(keys: BinauralStorageKeyPair) {
        clearKey(StorageKeyPair(keys.leftKey, keys.type))
        clearKey(StorageKeyPair(keys.rightKey, keys.type))
    }

    /**
     * For large binaries, a directory with the key's name does not count as a stored value.
     */
    override fun hasValueFor(key: StorageKeyPair): Boolean {
        if (key.key.isBlank()) {
            return false
        }
        return if (key.type == StorageType.LARGE_BINARY) {
            (File(prefixedFileDirectory, key.key)).let { file -> file.exists() && file.isFile }
        } else {
            configuredPreferences.contains(getPrefixed(key.key))
        }
    }

    /**
     * Setters write through apply(), which updates the in-memory preferences at once and persists
     * them asynchronously, so a following getter already sees the new value.
     */
    override fun setBoolean(key: String, value: Boolean) {
        if (key.isBlank()) {
            return
        }
        configuredPreferences.edit().also { pref ->
            pref.putBoolean(getPrefixed(key), value)
        }.apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        if (key.isBlank()) {
            return defaultValue
        }
        return configuredPreferences.getBoolean(getPrefixed(key), defaultValue)
    }

    override fun setInt(key: String, value: Int) {
        if (key.isBlank()) {
            return
        }
        configuredPreferences.edit().also { pref ->
            pref.putInt(getPrefixed(key), value)
        }.apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        if (key.isBlank()) {
            return defaultValue
        }
        return configuredPreferences.getInt(getPrefixed(key), defaultValue)
    }

    override fun setString(key: String, value: String) {
        if (key.isBlank()) {
            return
        }
        configuredPreferences.edit().also { pref ->
            pref.putString(getPrefixed(key), value)
        }.apply()
    }

    override fun getString(key: String, defaultValue: String): String {
        if (key.isBlank()) {
            return defaultValue
        }
        // SharedPreferences.getString returns a nullable value, so the fallback is applied here to
        // keep the return non-null.
        return configuredPreferences.getString(getPrefixed(key), null) ?: defaultValue
    }

    override fun setBinary(key: String, value: ByteArray) {
        if (key.isBlank()) {
            return
        }
        // Binary values are stored as single-line Base64 text; for example, bytes 1, 2, 3 become
        // "AQID". getBinary decodes them with the same NO_WRAP flag.
        configuredPreferences.edit().also { pref ->
            pref.putString(getPrefixed(key), Base64.encodeToString(value, Base64.NO_WRAP))
        }.apply()
    }

    override fun getBinary(key: String, defaultValue: ByteArray): ByteArray {
        if (key.isBlank()) {
            return defaultValue
        }
        return configuredPreferences.getString(getPrefixed(key), null)?.let {
            Base64.decode(it, Base64.NO_WRAP)
        } ?: defaultValue
    }

    /**
     * Large binaries bypass the preferences and go to a file named by the key; writeBytes replaces
     * any earlier content of that file.
     */
    override fun setLargeBinary(key: String, value: ByteArray) {
        if (key.isBlank()) {
            return
        }
        if (!prefixedFileDirectory.exists()) {
            prefixedFileDirectory.mkdirs()
        }
        val file = File(prefixedFileDirectory, key)

        file.writeBytes(value)
    }

    override fun getLargeBinary(key: String, defaultValue: ByteArray): ByteArray {
        if (key.isBlank()) {
            return defaultValue
        }
        // A missing file, or a directory of that name, yields defaultValue.
        val file = File(prefixedFileDirectory, key).takeIf { it.isFile && it.exists() }

        return file?.readBytes() ?: defaultValue
    }

    /**
     * Puts the prefix and File.separator in front of the key, the same form that clearAll filters
     * on.
     */
    private fun getPrefixed(prefixed: String) = "${prefix.appendIfNonBlank(File.separator)}$prefixed"

    /**
     * Yields "DataStore-DEFAULT" when no devices are configured or StorageHandler returns no
     * qualification. Otherwise it yields the qualification with the prefix appended after a
     * separator.
     */
    override fun toString(): String {
        var configuration: String? = null
        if (devices!=null) {
            configuration = StorageHandler.prefQualification(devices!!, prefStorePrefix)
            if (null != configuration) {
                configuration = configuration.appendIfNonBlank(prefix.prependIfNonBlank(File.separator))
            }
        }

        return "DataStore-${configuration ?: "DEFAULT"}"
    }
}
