package com.galvemex.firmwareupdate.model.firmwareupdatedata

import com.galvemex.firmwareupdate.model.devicememory.BootSelectionParameters
import com.galvemex.firmwareupdate.model.devicememory.NvmSection
import com.galvemex.firmwareupdate.model.devicememory.ProcessedFitting

/**
 * Firmware prepared by the backend (or read from an embedded image): the memory sections, the
 * boot selections, the fittings to restore and the security levels to connect with. Blobs are
 * Base64. resultCode is "Success" once the data is complete, else the download is polled by
 * privateLabel and firmwareUpdateId.
 */
data class NewFirmwareUpdateData(
    val firmwareUpdateId: String,
    val privateLabel: String,
    val resultCode: String?,
    val baseHiVersion: String?,
    val integrityLevel: Int,
    val confidentialityLevel: Int,
    val bootSelectionCommandVariant: Int,
    val connectivityApp: List<NvmSection>,
    val mainApp: List<NvmSection>,
    val highLevelFiles: List<NvmSection>,
    val bootSelectionParametersOldMainAppConnectivityLevel: BootSelectionParameters,
    val bootSelectionParametersConnectivityApp: BootSelectionParameters,
    val bootSelectionParametersFinalMainAppConnectivityLevel: BootSelectionParameters,
    val bootSelectionParametersFinalMainAppFullyBooted: BootSelectionParameters,
    val usageLoggingFitting: List<ProcessedFitting>,
    val usageLoggingToReset: List<ProcessedFitting>,
)
