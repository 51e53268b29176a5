package com.galvemex.firmwareupdate.firmwareproviders

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.firmwareproviders.helper.ProductVersionMapper
import com.galvemex.firmwareupdate.model.firmwareavailability.TargetFirmwareDetails
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.update.FirmwareCache
import com.galvemex.firmwareupdate.update.model.FirmwareItem

/**
 * Main purpose of this repository:
 * - Download firmware
 * - Delete cached firmware
 * - Retrieve cached firmware
 * - Get the target (latest) version of a device
 */
class FirmwareRepository(
    private val languageCode: String,
    private val firmwareCache: FirmwareCache,
    private val productVersionMapper: ProductVersionMapper,
    private val firmwareProvider: FirmwareProvider,
) {

    /**
     * Checks the latest firmware details for the provided devices.
     *
     * @param devices The devices to check the latest firmware for.
     * @param countryCodes serial numbers to country code mapping
     * @param testingKey if provided, the latest firmware details will be checked against the testing key
     */
    suspend fun getLatestFirmwareDetails(
        devices: Set<FirmwareUpdateDevice>,
        countryCodes: Map<String, String>,
        testingKey: String? = null,
    ): Result<List<TargetFirmwareDetails>> {
        // Any failure aborts the whole check: the Result fails and details already collected for
        // earlier devices are dropped.
        return runCatching {
            val operationalDevices =
                devices.filter(FirmwareUpdateDevice::isOperational)

            val deviceDetails = mutableListOf<TargetFirmwareDetails>()

            for (device in operationalDevices) {
                // Devices with no country code for their serial number are skipped silently, so
                // they never appear in the result.
                val countryCode =
                    countryCodes[device.serialNumber] ?: continue

                val deviceDetailRequest = convertToDeviceDetails(
                    descriptor = device.descriptor,
                    countryCode = countryCode
                )

                val latestFirmwareDetails = when (val response = firmwareProvider.checkNextFirmwareVersion(
                    firmwareUpdateDeviceDetails = deviceDetailRequest,
                    testingKey = testingKey
                )) {
                    is ApiResponseResult.Success -> response.value
                    is ApiResponseResult.Failure -> throw response.error
                }

                // makeFrom may return null, and then the device is left out of the list.
                TargetFirmwareDetails.makeFrom(device, latestFirmwareDetails)
                    ?.let(deviceDetails::add)
            }

            deviceDetails
        }
    }

    /**
     * @param devices The devices to check the latest firmware for.
     * @param countryCodes SerialNumber to CountryCode map
     * @return The latest target product information for the provided devices, keyed by serial number.
     *         The product information is the device type and target firmware version.
     */
    suspend fun getLatestTargetProductInformation(
        devices: List<FirmwareUpdateDevice>,
        countryCodes: Map<String, String>,
        testingKey: String? = null,
    ): Result<Map<String, String>> {
        // toSet() drops equal duplicate devices, so each is queried once.
        return getLatestFirmwareDetails(devices.toSet(), countryCodes, testingKey = testingKey).map { firmwareDetails ->
            mutableMapOf<String, String>().apply {
                // Each value is "deviceType;targetFirmwareVersion", for example "12;3.4.0". If two
                // entries share a serial number, the later one overwrites the earlier.
                firmwareDetails.forEach { details ->
                    this[details.deviceSerialNumber] = details.deviceType + ";" + details.targetFirmwareVersion
                }
            }
        }
    }

    private fun convertToDeviceDetails(
        descriptor: Descriptor,
        countryCode: String,
    ): FirmwareUpdateDeviceDetails =
        FirmwareUpdateDeviceDetails(
            deviceIdentifier = descriptor.serialNumber,
            hiType = descriptor.deviceType.toString(),
            currentHiVersion = descriptor.version.toString(),
            maxSupportedHiVersion = productVersionMapper.getLatestTargetVersionForDevice(descriptor),
            languageCode = languageCode,
            countryCode = countryCode,
            distributor = descriptor.distributor.toString(),
            brand = descriptor.mainBrandName.toString(),
            privateLabel = descriptor.privateLabel.name,
        )

    /**
     * Downloads the firmware item returned from the [FirmwareProvider].
     * Also stores the firmware item in the [FirmwareCache].
     *
     * @param preparationDataRetrieval The preparation data for the firmware download.
     * @param descriptor The device to download the firmware for.
     * @param mainBrandName The main brand name of the device.
     * @param targetProductId The target product ID of the firmware to update the device to.
     * @param progress The progress of the firmware download.
     * @return The firmware item for the device.
     */
    suspend fun getFirmware(
        preparationDataRetrieval: suspend () -> DeviceData,
        mainBrandName: String,
        targetProductId: String,
        descriptor: Descriptor,
        progress: (FirmwareDownloadStatus) -> Unit,
    ): Result<FirmwareItem> {
        return runCatching {
            // A failing cache lookup is treated like a miss, so a broken cache falls back to a
            // fresh download instead of failing.
            val cachedFirmwareItem = getCachedFirmware(descriptor, targetProductId).getOrNull()

            val firmwareItem = if (cachedFirmwareItem != null) {
                // A cache hit reports only RETRIEVAL_START and RETRIEVAL_END; the two DOWNLOAD_*
                // events never fire.
                progress(FirmwareDownloadStatus.RETRIEVAL_START)
                cachedFirmwareItem
            } else {
                // Preparation data is fetched only on a cache miss, because only the trigger
                // request needs it.
                val preparationData = preparationDataRetrieval.invoke()
                progress(FirmwareDownloadStatus.DOWNLOAD_TRIGGER)
                val processFirmwareItem = triggerNewFirmwareDownload(
                    preparationData,
                    descriptor,
                    mainBrandName,
                    targetProductId,
                )
                progress(FirmwareDownloadStatus.DOWNLOAD_READY)

                progress(FirmwareDownloadStatus.RETRIEVAL_START)
                downloadFirmware(processFirmwareItem)
            }

            // This is reached only when no step threw, so listeners never get RETRIEVAL_END after
            // a failure.
            progress(FirmwareDownloadStatus.RETRIEVAL_END)

            firmwareItem
        }
    }

    /**
     * A fresh download emits these in declaration order.
     */
    enum class FirmwareDownloadStatus {
        DOWNLOAD_TRIGGER,
        DOWNLOAD_READY,
        RETRIEVAL_START,
        RETRIEVAL_END,
    }

    private suspend fun triggerNewFirmwareDownload(
        preparationData: DeviceData,
        descriptor: Descriptor,
        mainBrandName: String,
        targetProductId: String
    ): FirmwareItem {
        val newFirmwareUpdateData = when (val response = firmwareProvider.triggerNewFirmwareDownload(
            preparationDataDevice = preparationData,
            privateLabel = descriptor.privateLabel.name,
            mainBrand = mainBrandName,
            oldProductId = descriptor.productId,
            newProductId = targetProductId,
        )) {
            is ApiResponseResult.Success -> response.value
            is ApiResponseResult.Failure -> {
                // Failure details are folded into the message so that the Network error carries
                // them along with the affected serial number.
                val error = Error("url: ${response.url} code: ${response.errorCode} errorMessage:${response.message}")
                throw FirmwareUpdateError.Network(error, listOf(descriptor.serialNumber))
            }
        }
        return FirmwareItem(
            descriptor.productId,
            targetProductId,
            descriptor.serialNumber,
            newFirmwareUpdateData,
        )
    }

    /**
     * @param descriptor The device to get the cached firmware for.
     * @return The cached firmware item for the device.
     */
    fun getCachedFirmware(
        descriptor: Descriptor,
        productId: String? = null,
    ): Result<FirmwareItem?> {
        return runCatching {
            // With no productId given, the lookup uses the device's current product ID rather than
            // a target one.
            firmwareCache.getItem(descriptor.serialNumber, productId ?: descriptor.productId)
        }
    }

    private suspend fun downloadFirmware(processedFirmwareItem: FirmwareItem): FirmwareItem {
        val downloadedFirmware = when (val response = firmwareProvider.downloadFirmware(processedFirmwareItem.newFirmwareData)) {
            is ApiResponseResult.Success -> response.value
            is ApiResponseResult.Failure -> {
                // This code becomes a Generic error instead of a Network error, so callers can
                // tell it apart from other download failures.
                if (response.errorCode == VERSION_ALREADY_INSTALLED_STATUS_CODE) {
                    throw FirmwareUpdateError.Generic("Downloaded version matches already installed version",
                        processedFirmwareItem.serialNumber)
                } else {
                    val error = Error("url:${response.url} responseCode: ${response.errorCode} errorMessage: ${response.message}")
                    throw FirmwareUpdateError.Network(error, listOf(processedFirmwareItem.serialNumber))
                }
            }
        }

        // The trigger-step data is replaced with the downloaded payload; the IDs and serial number
        // stay as they were.
        val firmwareItem = processedFirmwareItem.copy(newFirmwareData = downloadedFirmware)

        // The item is cached only after a successful download, so a later getFirmware with the
        // same serial and target product ID takes the cache path.
        firmwareCache.add(firmwareItem)

        return  firmwareItem
    }

    /**
     * @param firmwareItems The firmware items to delete from the cache.
     */
    fun deleteCache(firmwareItems: List<FirmwareItem>) {
        firmwareCache.remove(firmwareItems)
    }

    /**
     * @param device The device to check if the firmware is cached.
     * @return True if the device has cached firmware, false otherwise.
     */
    fun hasCachedFirmware(device: FirmwareUpdateDevice): Boolean {
        // This matches on serial number alone, so firmware cached for any product ID counts.
        return firmwareCache.hasFirmware(serialNumber = device.serialNumber)
    }

    companion object {
        const val VERSION_ALREADY_INSTALLED_STATUS_CODE = 502
    }

}
