package com.galvemex.mobilecore

import android.content.Context
import android.content.SharedPreferences

class TransactionalityBugService(
    context: Context,
    private val sharedPref: SharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
) {
    /**
     * Updates isAffected info for device with given `serialNumber` and `fittingId`,
     * unless the stored info already has the same `fittingId`.
     * Persists the info to the shared preferences to prevent future loss.
     */
    fun updateIsAffected(serialNumber: String, fittingId: FittingId, isAffected: Boolean) {
        val deviceInfos = readSharedPreferences()
        val deviceInfo = deviceInfos[serialNumber]
        // A report for the same fitting is ignored even if isAffected differs, so a fix marked
        // applied stays applied until the fitting id changes.
        if (deviceInfo?.fittingId == fittingId) {
            return
        }

        deviceInfos[serialNumber] = TransactionalityBugInfo(serialNumber, fittingId, isAffected)

        updateSharedPreferences(deviceInfos)
    }

    /**
     * Marks the fix as applied (no longer needed) for a device with the given `serialNumber`.
     * Updates the information in persistent storage so that changes will be available after a crash or reboot
     */
    fun setFixIsApplied(serialNumber: String) {
        val deviceInfos = readSharedPreferences()
        val deviceInfo = deviceInfos[serialNumber]
        deviceInfo?.let {
            // A serial number with no stored entry is left unrecorded.
            deviceInfos[serialNumber] = TransactionalityBugInfo(serialNumber, deviceInfo.fittingId, false)

            updateSharedPreferences(deviceInfos)
        }
    }

    /**
     * Gets a value of whether the fix needs to be performed or not, based on a device's serial number.
     * @param serialNumber serial number of the device to check if fix needs to be applied.
     * @return whether the fix needs to/can be applied or not.
     */
    fun getIsFixNeeded(serialNumber: String): Boolean {
        // An unknown serial number counts as needing the fix.
        return readSharedPreferences()[serialNumber]?.isFixNeeded ?: true
    }

    private fun updateSharedPreferences(information: MutableMap<String, TransactionalityBugInfo>) {
        // The whole set is rewritten each time; apply() updates memory now and writes to disk in
        // the background.
        sharedPref.edit()
                .putStringSet(KEY_TRANSACTIONALITY_INFO, information.values.map { it.toString() }.toSet())
                .apply()
    }

    private fun readSharedPreferences(): MutableMap<String, TransactionalityBugInfo> {
        // A missing key gives an empty map. If two entries share a serial number, the last one
        // read wins. A malformed entry throws.
        return sharedPref.getStringSet(KEY_TRANSACTIONALITY_INFO, setOf())?.associate {
            TransactionalityBugInfo.fromString(it).serialNumber to TransactionalityBugInfo.fromString(it)
        }?.toMutableMap() ?: mutableMapOf()
    }

    /**
     * This class contains the FittingId, defined by two properties: time and counter,
     * which together provide a unique identifier.
     */
    data class FittingId(val time: Long, val counter: Short) {
        override fun toString(): String {
            // For example, time 1000 and counter 7 give "1000:7".
            return time.toString() + DELIMITER + counter.toString()
        }

        companion object {
            private const val DELIMITER = ":"
            fun fromString(input: String): FittingId {
                val splitString = input.split(DELIMITER)
                // A counter outside the Short range (-32768..32767) throws NumberFormatException.
                return FittingId(splitString[0].toLong(), splitString[1].toShort())
            }
        }
    }

    private data class TransactionalityBugInfo internal constructor(
        val serialNumber: String,
        val fittingId: FittingId,
        val isFixNeeded: Boolean
    ) {
        override fun toString(): String {
            // For example, "SN1;1000:7;true". The serial number must not contain ";" or it will
            // not split back correctly.
            return serialNumber + DELIMITER +
                    fittingId.toString() + DELIMITER +
                    isFixNeeded
        }

        companion object {
            private const val DELIMITER = ";"
            fun fromString(input: String): TransactionalityBugInfo {
                val splitString = input.split(DELIMITER)
                return TransactionalityBugInfo(
                    splitString[0],
                    FittingId.fromString(splitString[1]),
                    splitString[2].toBoolean()
                )
            }
        }
    }

    companion object {
        /**
         * Renaming this or the key below leaves earlier stored entries unread.
         */
        private const val SHARED_PREF_NAME = "com.galvemex.mobilecore.TransactionalityBugService.Settings"
        private const val KEY_TRANSACTIONALITY_INFO = "TransactionalityBugInfo"
    }
}
