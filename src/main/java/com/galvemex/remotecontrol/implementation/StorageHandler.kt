package com.galvemex.remotecontrol.implementation

import android.content.Context
import android.content.SharedPreferences
import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import java.io.File

/**
 * Names the preference store and file directory of a pair of devices after their serial numbers,
 * so that each pair keeps its own data.
 */
internal object StorageHandler {

    fun atLeastOneSideSet(devices: BinauralOptionalDeviceSerial): Boolean =
        !devices.leftValue.isNullOrBlank() || !devices.rightValue.isNullOrBlank()

    /**
     * The prefix followed by the serial number of each side, "-" for a side without a device; null
     * when neither side is set.
     */
    fun prefQualification(devices: BinauralOptionalDeviceSerial, prefix: String): String? {
        if (!atLeastOneSideSet(devices)) {
            return null
        }
        val left = devices.leftValue?.takeIf { it.isNotBlank() } ?: "-"
        val right = devices.rightValue?.takeIf { it.isNotBlank() } ?: "-"

        return "${prefix}_${left}_$right"
    }

    fun getQualifiedPreferenceStore(devices: BinauralOptionalDeviceSerial, context: Context, prefix: String): SharedPreferences =
        context.getSharedPreferences(prefQualification(devices, prefix) ?: prefix, Context.MODE_PRIVATE)

    fun getQualifiedFileStoreDirectory(devices: BinauralOptionalDeviceSerial, context: Context, prefix: String): File =
        File(context.filesDir, prefQualification(devices, prefix) ?: prefix)
}
