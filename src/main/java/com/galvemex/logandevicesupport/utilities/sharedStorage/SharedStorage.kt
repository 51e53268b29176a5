/*
 * Persists custom names per device set as one JSON string in a Preferences DataStore. createKey
 * turns a device set into the lookup key. SharedStorage keeps an in-memory CustomNameStorage that
 * loadRepository fills on an IO thread; save and remove change that copy, and saveRepository
 * writes all of it back. Every method that uses the in-memory copy first blocks on loadJob, so
 * calls made before loading ends wait for it. loadValue instead reads the stored JSON directly and
 * never uses the in-memory copy.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Builds the key that groups custom names per device set. One device gives its serial number; a
 * pair gives a string built from the left serial and then the right one, so the key does not
 * depend on set order.
 */
fun createKey(devices: Set<LDSDevice>): String {

    if (devices.isEmpty()) {
        return ""
    }

    if (devices.size == 1) {
        return devices.first().serialNumber
    }

    // With two or more devices, first throws NoSuchElementException when no device has the
    // required side, so a set of two left devices cannot be keyed; devices beyond the first per
    // side are ignored.
    val left = devices.first { it.side == Side.LEFT }
    val right = devices.first { it.side == Side.RIGHT }

    return "${left.serialNumber}_${right.serialNumber}}"
}

/**
 * Class that handles saving and loading custom names to/from the preferences data store.
 */
data class SharedStorage(val userPreferences: DataStore<Preferences>) {

    private var TAG = "SharedStorage:"
    /**
     * Copy that save and remove edit and saveRepository writes; loadRepository replaces it whole.
     */
    private var customNameStorage: CustomNameStorage = CustomNameStorage(mutableListOf())
    /**
     * Set by loadRepository and completed when loading ends; while it is null nothing waits.
     */
    private var loadJob: CompletableJob? = null

    /**
     * Single preferences entry that holds the JSON of the whole storage.
     */
    private val deviceKey = stringPreferencesKey("device_map")

    /**
     * Saves the custom name storage as JSON to the preferences
     */
    fun saveRepository(completion: (LDSResult<Unit>) -> Unit) {
        // Blocks the calling thread until a pending load finishes, so the empty initial copy does
        // not overwrite stored names.
        loadJob?.let { runBlocking { it.join() } }
        try {
            // runBlocking makes the write synchronous for the caller, and the completion runs
            // inside it on an IO thread; exceptions from encoding or the edit land in the catch
            // below.
            runBlocking(IO) {
                val jsonValue = Json.encodeToString(customNameStorage)
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Json String of Saved Preferences: $jsonValue".toPublic())
                userPreferences.edit { preference ->
                    preference[deviceKey] = jsonValue
                }
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Saved preferences: $customNameStorage".toPublic())
                completion(LDSResult.Success(Unit))
            }
        }catch (e: Exception) {
            getDeviceIoInstance().privacyLogger.debug("$TAG", "Unable to save preferences: ${e.message}".toPublic())
            completion(LDSResult.Failure(LDSError.GeneralError("Unable to save preferences")))
        }
    }

    /**
     * Function that loads the custom name storage and returns in callback
     */
    fun loadRepository(completion: (LDSResult<CustomNameStorage>) -> CustomNameStorage) {
        // Returns at once. The in-memory storage is replaced only later on an IO thread, so
        // save, remove and saveRepository wait for it. The value the completion returns is
        // ignored.
        val job = Job()
        loadJob = job
        CoroutineScope(IO).launch {
            try {
                // Takes one snapshot of the stored preferences; a missing entry becomes blank and
                // leads to an empty storage.
                val cnValue = userPreferences.data.first()[deviceKey] ?: ""
                if(cnValue.isNotBlank()) {
                    getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: JSON String Value $cnValue".toPublic())
                    // Copies the decoded entries into a new mutable list so later add and remove
                    // calls can change it.
                    customNameStorage = CustomNameStorage(Json.decodeFromString<CustomNameStorage>(cnValue).all.toMutableList())
                    getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: Custom Storage $customNameStorage".toPublic())
                }
                else {
                    getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: JSON String Value $cnValue".toPublic())
                    getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: Returning Empty Repo".toPublic())
                    customNameStorage = CustomNameStorage(mutableListOf())
                }
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: $customNameStorage".toPublic())
                // Completes the job before the completion runs, so a completion that calls save,
                // remove or saveRepository does not wait on this same load.
                job.complete()
                completion(LDSResult.Success(customNameStorage))
            }catch (e: Exception) {
                // On a read or decode failure the copy is reset to empty so waiting callers can go
                // on.
                customNameStorage = CustomNameStorage(mutableListOf())
                job.complete()
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Unable to load customNameRepo from Preferences: ${e.message}".toPublic())
                completion(LDSResult.Failure(LDSError.GeneralError(e.message.toString())))
            }
        }
    }

    /**
     * Saves the current copy and discards the result.
     */
    fun savePreferences() {
        saveRepository(
            completion = {

            }
        )
    }

    /**
     * Sets the custom name for forKey in the entry for devices and then persists all entries.
     * Example: one device with serial S, forKey p1, value Kitchen; with no entry S a new
     * CustomNames for S holding p1 -> Kitchen is added, otherwise p1 is replaced in the list of S.
     */
    fun save(devices: Set<LDSDevice>, value: String, forKey: String, completion: (LDSResult<Unit>) -> Unit) {
        loadJob?.let { runBlocking { it.join() } }
        // if device is already stored, then just add the key
        val customName = CustomName(forKey,value)
        val deviceKey = createKey(devices)
        getDeviceIoInstance().privacyLogger.debug("$TAG", "CustomRepo: Before Adding: $customNameStorage".toPublic())
        // Drop any existing entry for this key before adding the new one
        val customNames = customNameStorage.all.find { it.key == deviceKey }
        // After this remove and add, update removes forKey again and appends once more, so the
        // list ends with exactly one entry for forKey.
        customNames?.remove(forKey)
        customNames?.add(customName)

        if(customNames != null) {
            customNames.update(customName)
            customNameStorage.update(customNames)
        }
        else {
            var newCustomNames = CustomNames(devices, listOf(customName))
            customNameStorage.add(newCustomNames)
        }
        getDeviceIoInstance().privacyLogger.debug("$TAG", "CustomRepo: After Adding: $customNameStorage".toPublic())
        // Persists synchronously and passes the result to completion.
        saveRepository(completion)
    }

    /**
     * Reads the storage straight from the DataStore without touching the in-memory copy. Any
     * exception gives an empty storage, and transform gets either result and makes the return
     * value.
     */
    private suspend fun loadRepo(transform: (customNamesRepo: CustomNameStorage) -> CustomNameStorage): CustomNameStorage {
        return try {
            val cnValue = userPreferences.data.first()[deviceKey] ?: ""
            val customRepo: CustomNameStorage
            if(cnValue.isNotBlank()) {
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: JSON String Value $cnValue".toPublic())
                customRepo = CustomNameStorage(Json.decodeFromString<CustomNameStorage>(cnValue).all.toMutableList())
            }
            else {
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: JSON String Value $cnValue".toPublic())
                getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: Returning Empty Repo".toPublic())
                customRepo = CustomNameStorage(mutableListOf())
            }
            transform(customRepo)
        }catch (e: Exception) {
            getDeviceIoInstance().privacyLogger.debug("$TAG", "Unable to load customNameRepo from Preferences: ${e.message}".toPublic())
            val customRepo = CustomNameStorage(mutableListOf())
            transform(customRepo)
        }

    }

    /**
     * Blocks on an IO read of the stored JSON rather than the in-memory copy, so it neither waits
     * for loadJob nor sees changes that are not yet saved. It returns the custom name for
     * programInstanceKeyName under the key of the devices, or an empty string when either lookup
     * finds nothing.
     */
    fun loadValue(devices: Set<LDSDevice>, programInstanceKeyName: String): String {
        val customRepo = runBlocking(IO) {
            loadRepo { it }
        }
        getDeviceIoInstance().privacyLogger.debug("$TAG", "Load value: Custom Storage $customRepo".toPublic())
        val deviceKey = createKey(devices)
        getDeviceIoInstance().privacyLogger.debug("$TAG", "Load value: DeviceKey $deviceKey".toPublic())
        val entry = customRepo.all.find { it.key == deviceKey }
        getDeviceIoInstance().privacyLogger.debug("$TAG", "Load value: Entry $entry".toPublic())
        val customName = entry?.customNameList?.find { it.programInstanceKeyName == programInstanceKeyName }
        getDeviceIoInstance().privacyLogger.debug("$TAG", "Load preferences: Custom Name $customName".toPublic())
        getDeviceIoInstance().privacyLogger.debug("$TAG", "Loading the value of $programInstanceKeyName: $customName".toPublic())
        val value = customName?.programInstanceCustomName
        getDeviceIoInstance().privacyLogger.debug("$TAG", "Loaded the value $value".toPublic())
        return value ?: ""
    }

    fun remove(programInstanceKeyName: String, devices: Set<LDSDevice>, completion: (LDSResult<Unit>) -> Unit) {
        // The lookup uses only the in-memory storage, so it waits for loadRepository.
        loadJob?.let { runBlocking { it.join() } }
        val deviceKey = createKey(devices)
        val customNames = customNameStorage.all.find { it.key == deviceKey }
        // With no entry for these devices nothing is written and success is reported.
        if (customNames != null) {
            customNames.remove(programInstanceKeyName)
            customNameStorage.update(customNames)
            saveRepository(completion)
        }
        else {
            completion(LDSResult.Success(Unit))
        }
    }

}
