package com.galvemex.firmwareupdate.update.model

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob

/** Firmware data decoded into what is written to the device, in the order the writer needs it. */
class DeviceUpdateData(
    val firmwareVersion: String,
    val connectivityApp: List<MemoryBlob>,
    val mainApp: List<MemoryBlob>,
    val highLevelFiles: List<MemoryBlob>,
    val oldMainAppConnectivityLevel: ByteArray,
    val bootSelectionDataConnectivityApp: ByteArray,
    val bootSelectionDataFinalMainAppConnectivityLevel: ByteArray,
    val finalMainAppFullyBooted: ByteArray,
    val usageLoggingFitting: List<DeviceObject>,
    val usageLoggingToReset: List<DeviceObject>,
)
