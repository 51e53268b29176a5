package com.galvemex.firmwareupdate.update

import android.content.SharedPreferences
import com.galvemex.firmwareupdate.model.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the last known update state of each device in the shared storage, so an update that was
 * interrupted can be told apart from a device in an unknown state after a restart.
 */
class UpdateStateStorage(private val storage: SharedPreferences) {

    /** Bumped on every save, so observers read the storage again. */
    private val changes = MutableStateFlow(0)

    /** A device with nothing stored is UNKNOWN. */
    fun getState(serialNumber: String): UpdateState =
        storage.getString(key(serialNumber), null)
            ?.let { stored -> UpdateState.entries.firstOrNull { it.name == stored } }
            ?: UpdateState.UNKNOWN

    fun saveState(serialNumber: String, state: UpdateState) {
        storage.edit().putString(key(serialNumber), state.name).apply()
        changes.value++
    }

    /**
     * Emits the stored states of the given devices now and after every change; a device with
     * nothing stored yet (not validated since it was paired) is left out, not reported UNKNOWN.
     */
    fun observe(serialNumbers: List<String>): Flow<Map<String, UpdateState>> =
        changes.map { serialNumbers.filter { storage.contains(key(it)) }.associateWith(::getState) }.distinctUntilChanged()

    private fun key(serialNumber: String) = "$serialNumber;$KEY_SUFFIX"

    private companion object {
        const val KEY_SUFFIX = "firmware_update_state"
    }
}
