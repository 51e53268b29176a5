/*
 * Builds and caches per-product data by fetching info item strings through the access point and
 * parsing them. getHdInfo is the entry point: it checks the cache, which is keyed by the device's
 * product ID string. On a miss, createProductInfo resolves a possibly fallback product version,
 * fetches the mandatory items through getAndValidateInfoItemString, parses them with one
 * XmlParser, and then follows optional links for equalizer presets and ambient balance. The object
 * and length queries read only from the resulting HdInfo. isProductSupported queries the access
 * point directly and does not touch the cache.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getArrayItemCountReference
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.infoParser.XmlParser
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * When useFallbackVersion is true, a product version the access point does not list is replaced by
 * the highest listed version before any product-scoped lookup.
 */
class HdInfoProvider(
    private val infoAccessPoint: InfoAccessPoint,
    private val privacyLogger: PrivacyLogger,
    private val useFallbackVersion: Boolean = false,
) {
    /**
     * Holds built HdInfo keyed by the requested device's productId string, not by the fallback ID;
     * only successful builds are stored.
     */
    private val hdInfos: MutableMap<String, HdInfo> = mutableMapOf()

    /**
     * Checks if specified device object ID is supported by specified device.
     * @param device A device to check support for.
     * @return If true specified device supports the object ID.
     */
    fun isDeviceObjectSupported(device: LDSDevice, objectID: DeviceObjectId): Boolean =
        getHdInfo(device)?.supportedObjects?.supportedObjects?.firstOrNull { it.objectId == objectID.value } != null

    /**
     * Checks if specified device object ID is supported by specified device.
     * @param device A device to check support for.
     * @return If true specified device supports the object ID and also supports notification.
     */
    fun isDeviceObjectSupportedAndNotifiable(device: LDSDevice, objectID: DeviceObjectId): Boolean =
        getHdInfo(device)?.supportedObjects?.supportedObjects?.firstOrNull { it.objectId == objectID.value }?.notifiable ?: false

    /**
     * Probes only the supported-objects item, which is only the first of the items
     * createProductInfo requires, so true here does not guarantee that getHdInfo returns a value.
     */
    fun isProductSupported(device: LDSDevice): Boolean {
        val fallbackDevice = getFallbackVersion(device.productId)
        val isProductSupported = infoAccessPoint.getInfoItemString(
            "InfoType=HiProductMobile | HiType=" + fallbackDevice.id,
            fallbackDevice.version,
            "InfoType=HiSupportedObjectsMobile",
            device.baseProductId?.version,
        )
        // A blank result counts as unsupported here, although getAndValidateInfoItemString would
        // accept it.
        return isProductSupported.error == null && !isProductSupported.result.isNullOrBlank()
    }

    /**
     * The array-item-count reference is cut after its first '#', so a reference like "A#Len" looks
     * up "Len" in the dimension map; a reference without '#' is used whole, and a missing HdInfo
     * or key yields null.
     */
    fun getDeviceObjectLength(device: LDSDevice, objectID: DeviceObjectId): Int? =
        getHdInfo(device)?.dimensionsLength?.get(objectID.getArrayItemCountReference()?.substringAfter('#'))

    // Falls back to the highest available version when the exact product version is unknown.
    private fun getFallbackVersion(productId: ProductId): ProductId {
        // With fallback off, the ID passes through unchanged and no version list is fetched.
        if (!useFallbackVersion) return productId
        val infoType = "InfoType=HiProductMobile | HiType=" + productId.id
        val productIds = infoAccessPoint.getProductVersions(infoType)
        // An exact match on the full product ID string keeps the requested ID.
        return if (productIds.contains(productId.toString())) {
            productId
        } else {
            // Sorts the fetched list in place, ascending, comparing dot-separated parts
            // numerically, with any part that is not a number counting as 0. For example, "1.10"
            // sorts after "1.9" because 10 > 9, and "1.2.0" sorts after "1.2" because equal
            // leading parts leave the longer string greater.
            productIds.sortWith { first, second ->
                val firstParts = first.split(".")
                val secondParts = second.split(".")
                for (index in 0 until minOf(firstParts.size, secondParts.size)) {
                    val result = (firstParts[index].toIntOrNull() ?: 0).compareTo(secondParts[index].toIntOrNull() ?: 0)
                    if (result != 0) return@sortWith result
                }
                firstParts.size.compareTo(secondParts.size)
            }
            productIds.let {
                // The highest version is taken. If no versions are listed, the product ID is kept.
                val fallbackVersion = it.lastOrNull() ?: return productId
                // The result is rebuilt as "<id>;<version>" and parsed back into a ProductId.
                ProductId.fromString(productId.id + ";" + fallbackVersion)
            }
        }
    }

    /**
     * A null build is not stored, so a product whose items are missing is fetched and logged again
     * on every call.
     */
    fun getHdInfo(device: LDSDevice): HdInfo? = hdInfos[device.productId.toString()]
        ?: createProductInfo(device)?.also { hdInfos[device.productId.toString()] = it }

    /**
     * Turns an access-point result into a string or null, logging errorString plus the cause. An
     * error wins over a result, and an empty or blank result is returned unchanged.
     */
    private fun getAndValidateInfoItemString(productKey: String, productVersion: String, itemKey: String, baseProductVersion: String?, errorString: String): String? {
        val infoItemString = infoAccessPoint.getInfoItemString(
            productKey,
            productVersion,
            itemKey,
            baseProductVersion,
        )
        return when {
            infoItemString.error != null -> {
                privacyLogger.error(getTAG(this), (errorString + " " + infoItemString.error).toPublic())
                null
            }
            infoItemString.result == null -> {
                privacyLogger.error(getTAG(this), (errorString + " result is null").toPublic())
                null
            }
            else -> infoItemString.result
        }
    }

    /**
     * If any of the five required items (supported objects, file system, logical partitioning,
     * dimensions, definition info) is missing, the whole build returns null. A failed linked item
     * only leaves its own field null.
     */
    private fun createProductInfo(device: LDSDevice): HdInfo? {
        // Every product-scoped item below uses this resolved ID, while baseProductVersion comes
        // from the device unchanged.
        val productId = getFallbackVersion(device.productId)
        val baseProductVersion = device.baseProductId?.version
        val infoTypeBaseId = "InfoType=HiProductMobile | HiType=" + productId.id
        val supportedObjectsString = getAndValidateInfoItemString(
            productKey = infoTypeBaseId,
            productVersion = productId.version,
            itemKey = "InfoType=HiSupportedObjectsMobile",
            baseProductVersion = baseProductVersion,
            errorString = "HiSupportedObjectsMobile error for HiType = $productId error:",
        ) ?: return null
        // One parser serves all the items of this build.
        val parser = XmlParser(privacyLogger)
        val supportedObjects = parser.parseSupportedObjects(string = supportedObjectsString)

        val fileSystemInfoString = getAndValidateInfoItemString(
            productKey = infoTypeBaseId,
            productVersion = productId.version,
            itemKey = "InfoType=FileSystemInfoMobile",
            baseProductVersion = baseProductVersion,
            errorString = "FileSystemInfoMobile error for HiType = $productId error:",
        ) ?: return null

        val logicalPartitioningInfoString = getAndValidateInfoItemString(
            productKey = infoTypeBaseId,
            productVersion = productId.version,
            itemKey = "InfoType=LogicalPartitioningInfoMobile",
            baseProductVersion = baseProductVersion,
            errorString = "LogicalPartitioningInfoMobile error for HiType = $productId error:",
        ) ?: return null

        // The file system and logical partitioning strings are parsed together into one
        // FileSystemInfo.
        val fileSystemInfo = parser.parseFileSystemInfo(
            fileSystemInfoString = fileSystemInfoString,
            logicalPartitioningInfoString = logicalPartitioningInfoString,
        )

        val dimensionsDefinitionString = getAndValidateInfoItemString(
            productKey = infoTypeBaseId,
            productVersion = productId.version,
            itemKey = "InfoType=DimensionsDefinitionMobile",
            baseProductVersion = baseProductVersion,
            errorString = "DimensionsDefinitionMobile error for HiType = $productId error:",
        ) ?: return null

        val dimensionsDefinition = parser.parseDimensionDefinition(dimensionsDefinitionString)

        // Looked up under the fitting key with an empty version and no base version, with the
        // product type moved into the item key instead.
        val hiDefinitionInfoString = getAndValidateInfoItemString(
            productKey = "InfoType=FittingMobile",
            productVersion = "",
            itemKey = "InfoType=HiDefinitionInfoMobile | HiType=" + productId.id,
            baseProductVersion = null,
            errorString = "HiDefinitionInfoMobile error for HiType = $productId error:",
        ) ?: return null
        val equalizerPresetsLink = parser.getLinkTo(hiDefinitionInfoString, "EqualizerPresetsMobileLink")

        // The link is split on '.' and only its first two parts are used, so "A.B" becomes the
        // item key "InfoType=A | Name=B". A link with no '.' gives null, and parts after the
        // second are ignored.
        val equalizerPresets = equalizerPresetsLink?.split(".")?.let {
            if (it.size > 1) {
                val fittingInfoType = it[0]
                val fittingName = it[1]
                // A failed fetch here is logged and leaves the presets null instead of aborting
                // the build.
                val equalizerPresetsString = getAndValidateInfoItemString(
                    productKey = "InfoType=FittingMobile",
                    productVersion = "",
                    itemKey = "InfoType=$fittingInfoType | Name=$fittingName",
                    baseProductVersion = null,
                    errorString = "No equalizerPresets for: InfoType= $fittingInfoType | Name = $fittingName error:",
                )
                equalizerPresetsString?.let { string -> parser.parseEqualizerPresets(string) }
            } else {
                null
            }
        }

        val ambientBalanceLink = parser.getLinkTo(hiDefinitionInfoString, "AmbientBalanceInfoMobileLink")

        // Resolved the same way as the equalizer link, yielding the nominal offset or null.
        val ambientBalanceInfo = ambientBalanceLink?.split(".")?.let {
            if (it.size > 1) {
                val ambientBalanceInfoType = it[0]
                val ambientBalanceName = it[1]
                val ambientBalanceInfoTypeString = getAndValidateInfoItemString(
                    productKey = "InfoType=FittingMobile",
                    productVersion = "",
                    itemKey = "InfoType=$ambientBalanceInfoType | Name=$ambientBalanceName",
                    baseProductVersion = null,
                    errorString = "AmbientBalanceInfoMobile not found for InfoType $ambientBalanceInfoType | Name=$ambientBalanceName error:",
                )
                val ambientBalanceInfo = ambientBalanceInfoTypeString?.let { string -> parser.parseAmbientBalanceInfo(string) }
                ambientBalanceInfo
            } else {
                null
            }
        }
        // Equalizer presets and the ambient offset may be null here, while every other field is
        // always set.
        return HdInfo(
            supportedObjects = supportedObjects,
            dimensionsLength = dimensionsDefinition,
            fileSystemInfo = fileSystemInfo,
            equalizerPresets = equalizerPresets,
            ambientBalanceNominalOffset = ambientBalanceInfo,
        )
    }
}
