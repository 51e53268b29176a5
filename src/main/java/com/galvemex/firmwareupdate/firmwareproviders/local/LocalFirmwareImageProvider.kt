/*
 * Serves firmware update data from files read through EmbeddedImageContentProvider under the path
 * FirmwareImages/<type>/<old>-><new>/. checkNextFirmwareVersion lists the folders for the device's
 * hiType, picks the target version to move to from the current version, and parses that folder's
 * info.json into a FirmwareUpdateAvailability. triggerNewFirmwareDownload parses both product ids
 * and reads image.json from the matching folder. downloadFirmware passes the resulting data
 * through unchanged. Failures come back as GenericError results with LocalFirmwareErrorCode codes
 * instead of propagating.
 */
package com.galvemex.firmwareupdate.firmwareproviders.local

import com.google.gson.Gson
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareUpdateDeviceDetails
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import java.io.File
import kotlin.math.max

internal class LocalFirmwareImageProvider(
    private val embeddedImageContentProvider: EmbeddedImageContentProvider,
    private val logService: PrivacyLogger
) : FirmwareProvider {

    override suspend fun checkNextFirmwareVersion(
        firmwareUpdateDeviceDetails: FirmwareUpdateDeviceDetails,
        testingKey: String?
    ): ApiResponseResult<FirmwareUpdateAvailability> {
        val currentVersion = firmwareUpdateDeviceDetails.currentHiVersion
        // hiType names the folder under FirmwareImages, and currentHiVersion must equal the left
        // side of a folder name for any update to be found.
        val productGuid = firmwareUpdateDeviceDetails.hiType
        return try {
            val nextVersion = getNextVersion(productGuid, currentVersion)
                ?: throw LocalFirmwareError.NoFirmwareFound("$productGuid;$currentVersion")
            val info = getImageInfo(productGuid, currentVersion, nextVersion)
                ?: throw LocalFirmwareError.InfoFileMissing("$productGuid;$currentVersion")
            val firmwareUpdateAvailability = Gson().fromJson(info, FirmwareUpdateAvailability::class.java)
            logService.debug(TAG, Public("Local firmware availability parsed successfully"))
            ApiResponseResult.Success(firmwareUpdateAvailability)
        } catch (t: Throwable) {
            logService.error(
                TAG, Public("Could not fetch local firmware availability: ${t.stackTraceToString()}")
            )
            // The error is NoFirmwareLocally whatever the cause, and only the code varies. A
            // LocalFirmwareError keeps its own code, which is 10 or 11 here. Anything else, such
            // as a Gson parse failure, reports INFO_FILE_CORRUPT (12).
            ApiResponseResult.GenericError(
                (t as? LocalFirmwareError)?.errorCode?.code ?: LocalFirmwareErrorCode.INFO_FILE_CORRUPT.code,
                FirmwareUpdateError.NoFirmwareLocally(
                    "No firmware available locally",
                    firmwareUpdateDeviceDetails.deviceIdentifier
                )
            )
        }
    }

    override suspend fun triggerNewFirmwareDownload(
        preparationDataDevice: DeviceData,
        privateLabel: String,
        mainBrand: String,
        oldProductId: String,
        newProductId: String
    ): ApiResponseResult<NewFirmwareUpdateData> {
        return try {
            val oldProduct = ProductIdParser.parseProductId(oldProductId)
                ?: throw LocalFirmwareError.VersionNotFound("Old Version not found: $oldProductId")
            val newProduct = ProductIdParser.parseProductId(newProductId)
                ?: throw LocalFirmwareError.VersionNotFound("New Version not found: $newProductId")
            // Only the old product's device type picks the folder, and the two versions form its
            // "old->new" name.
            val firmwareUpdateData =
                getImageContents(oldProduct.deviceType, oldProduct.version, newProduct.version)
                    ?: throw LocalFirmwareError.ImageFileMissing("${oldProduct.version};${newProduct.version}")
            val newFirmwareUpdateData = Gson().fromJson(firmwareUpdateData, NewFirmwareUpdateData::class.java)
            logService.debug(TAG, Public("Local firmware for $newProductId could be retrieved"))
            ApiResponseResult.Success(newFirmwareUpdateData)
        } catch (e: LocalFirmwareError) {
            logService.error(TAG, Public("Could not fetch firmware from embedded storage: ${e.stackTraceToString()}"))
            e.toGeneralError()
        } catch (t: Throwable) {
            logService.error(TAG, Public("An error occurred while parsing firmware data : ${t.stackTraceToString()}"))
            LocalFirmwareError.ImageFileCorrupt("$oldProductId;$newProductId").toGeneralError()
        }
    }

    /**
     * There is no download step, because the image data was already read from embedded storage by
     * triggerNewFirmwareDownload.
     */
    override suspend fun downloadFirmware(newFirmwareUpdateData: NewFirmwareUpdateData): ApiResponseResult<NewFirmwareUpdateData> {
        return ApiResponseResult.Success(newFirmwareUpdateData)
    }

    // Image folders are named "<oldVersion>-><newVersion>"
    fun getNextVersion(productId: String, oldVersion: String): String? {
        // Each entry is split on "->". Names that do not give exactly two parts are dropped; for
        // example, "a->b->c" gives three parts.
        return embeddedImageContentProvider.getDirectoryContents("$FIRMWARE_IMAGES_FOLDER${File.separator}$productId")
            .mapNotNull { version ->
                val parts = version.split(FOLDER_NAME_SEPARATOR)
                if (parts.size != 2) null else parts
            }
            .filter {
                it[0] == oldVersion
            }
            .map {
                // lastOrNull returns the last target after sorting, or null when no folder starts
                // at oldVersion, and the caller turns that null into NoFirmwareFound.
                it[1]
            }.sorted().lastOrNull()
    }

    /**
     * Parts are compared as numbers, position by position. Only the first four positions affect
     * the order, and padding guarantees index 3 exists.
     */
    private fun Sequence<String>.sorted() = sortedWith(compareBy(
        { it.versionPart(0) },
        { it.versionPart(1) },
        { it.versionPart(2) },
        { it.versionPart(3) }
    ))

    /**
     * For example, "2.1" is padded to ["2","1","0","0"], so versionPart(3) is 0. A non-numeric
     * part gives null, which compareBy orders before any number.
     */
    private fun String.versionPart(index: Int): Int? =
        split(VERSION_SEPARATOR).normalize()[index].toIntOrNull()

    // Pads the version with "0" parts up to MINIMUM_VERSION_PARTS
    private fun List<String>.normalize(): List<String> =
        this + MutableList(max(0, MINIMUM_VERSION_PARTS - this.size)) { "0" }

    fun getImageInfo(productId: String, oldVersion: String, newVersion: String): String? =
        embeddedImageContentProvider.getFileContents(getFirmwareFile(productId, oldVersion, newVersion) + IMAGE_INFO_FILE_NAME)

    fun getImageContents(deviceType: String, oldVersion: String, newVersion: String): String? =
        embeddedImageContentProvider.getFileContents(getFirmwareFile(deviceType, oldVersion, newVersion) + IMAGE_CONTENTS_FILE_NAME)

    /**
     * For example, ("T", "1.0", "2.0") gives "FirmwareImages/T/1.0->2.0/" where the separator is
     * "/". The trailing separator lets the file name be appended directly.
     */
    private fun getFirmwareFile(deviceType: String, oldVersion: String, newVersion: String) =
        "$FIRMWARE_IMAGES_FOLDER${File.separator}$deviceType${File.separator}$oldVersion->$newVersion${File.separator}"

    companion object {
        private const val FIRMWARE_IMAGES_FOLDER = "FirmwareImages"
        private const val FOLDER_NAME_SEPARATOR = "->"
        private const val VERSION_SEPARATOR = "."
        /**
         * This must stay at least 4, because the comparator reads parts 0 to 3 of every padded
         * version.
         */
        private const val MINIMUM_VERSION_PARTS = 4
        private const val IMAGE_INFO_FILE_NAME = "info.json"
        private const val IMAGE_CONTENTS_FILE_NAME = "image.json"
        private val TAG = LocalFirmwareImageProvider::class.java.simpleName
    }
}
