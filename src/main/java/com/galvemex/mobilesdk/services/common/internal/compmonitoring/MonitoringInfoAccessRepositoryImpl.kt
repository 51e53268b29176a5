/*
 * Fetches XML info items from the info repository wrapper and turns them into monitoring metadata
 * for one product. Every lookup is keyed by the product's hardware type, its firmware version and
 * the base product version. getSupportedObjects fetches both the supported-objects and
 * dimension-definition items, builds a DimensionRepository from the dimension sizes and uses it to
 * attach an item count to each supported object. getSupportedDeviceFiles fetches the file-system
 * item and keeps only the file names it recognises. Both public calls run inside runCatching, so a
 * missing item or a parser failure returns a failed Result instead of throwing.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

internal class MonitoringInfoAccessRepositoryImpl(
    private val infoAccessPoint: InfoRepositoryWrapper,
) : MonitoringInfoAccessRepository {

    private companion object {
        private const val INFO_TYPE_PREFIX = "InfoType="
        /**
         * The product key repeats INFO_TYPE_PREFIX and is completed by appending the hardware
         * type, while requested item keys are INFO_TYPE_PREFIX plus one of the value constants
         * below.
         */
        private const val PRODUCT_KEY_PREFIX = "${INFO_TYPE_PREFIX}HiProductMobile | HiType="
        private const val MOBILE_SUPPORTED_OBJECTS_TYPE_VALUE = "HiSupportedObjectsMobile"
        private const val MOBILE_DIMENSIONS_DEFINITION_VALUE = "DimensionsDefinitionMobile"
        private const val MOBILE_FILE_SYSTEM_INFO_VALUE = "FileSystemInfoMobile"

        private const val SUPPORTED_OBJECT_TAG = "SupportedObject"
        private const val SUPPORTED_OBJECT_ATTRIBUTE_NAME = "Name"
        private const val SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE = "Notifiable"
        private const val SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE_TRUE = "true"

        private const val DIMENSION_TAG = "Dimension"
        private const val DIMENSION_ATTRIBUTE_NAME = "Name"
        private const val DIMENSION_ATTRIBUTE_SIZE = "Size"

        private const val FILE_INFO_TAG = "FileInfo"
        private const val FILE_NAME_ATTRIBUTE_NAME = "FileName"
    }

    override suspend fun getSupportedObjects(
        productId: ProductId,
        baseProductVersion: String,
    ): Result<Map<DeviceObjectId, ObjectInformation>> {
        return runCatching {
            // Both items are fetched before any parsing; if either comes back null, the `!!` below
            // throws NullPointerException, which runCatching turns into a failed Result.
            val supportedObjectsXml =
                getInfoItem(productId, baseProductVersion, MOBILE_SUPPORTED_OBJECTS_TYPE_VALUE)
            val dimensionDefinitionsXml =
                getInfoItem(productId, baseProductVersion, MOBILE_DIMENSIONS_DEFINITION_VALUE)

            // Dimensions must be parsed first because parseSupportedObjects needs the repository
            // to size each object; getOrThrow rethrows a parse failure so runCatching reports it.
            val dimensionRepository = parseDimensionDefinitions(dimensionDefinitionsXml!!).getOrThrow()
                .let(::DimensionRepository)

            parseSupportedObjects(supportedObjectsXml!!, dimensionRepository).getOrThrow()
        }
    }

    override suspend fun getSupportedDeviceFiles(
        productId: ProductId,
        baseProductVersion: String,
    ): Result<List<FileName>> {
        return runCatching {
            // Builds the same product key as getInfoItem, but requests the file-system info item.
            val result = infoAccessPoint.getInfoItemString(
                productKey = "$PRODUCT_KEY_PREFIX${productId.hardwareType}",
                productVersion = productId.firmwareVersion.toString(),
                instanceKey = null,
                baseProductVersion = baseProductVersion,
                requestedItemKey = "$INFO_TYPE_PREFIX$MOBILE_FILE_SYSTEM_INFO_VALUE",
            ).result

            val parser = InfoAccessXmlParser(xml = result!!)

            // Only FileInfo tags whose FileName is exactly "SharedClientData.bin" add an entry;
            // other names, or tags without the attribute, are skipped. No match yields an empty
            // list, and repeated matching tags add repeated entries.
            buildList {
                parser.getAttributesOfTags(FILE_INFO_TAG)
                    .getOrThrow()
                    .forEach { fileInfoTagAttributes ->
                        when (fileInfoTagAttributes[FILE_NAME_ATTRIBUTE_NAME]) {
                            "SharedClientData.bin" -> add(FileName.SHARED_CLIENT_DATA)
                        }
                    }
            }
        }
    }

    /**
     * Retrieves a specific info item from the info repository.
     *
     * @param productId The product identifier containing hardware type and firmware version
     * @param baseProductVersion The base product version string
     * @param itemKey The specific info item key to retrieve
     * @return The raw XML string containing the requested device information
     */
    private fun getInfoItem(
        productId: ProductId,
        baseProductVersion: String,
        itemKey: String,
    ) = infoAccessPoint.getInfoItemString(
        productKey = "$PRODUCT_KEY_PREFIX${productId.hardwareType}",
        productVersion = productId.firmwareVersion.toString(),
        instanceKey = null,
        baseProductVersion = baseProductVersion,
        requestedItemKey = "$INFO_TYPE_PREFIX$itemKey",
    ).result

    /**
     * Parses XML dimension definitions into a map of dimension names to their sizes.
     *
     * @param dimensionDefinitionsXml The XML string containing dimension definitions
     * @return A Result containing a map of dimension names to their integer sizes,
     *         or an exception if parsing fails
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseDimensionDefinitions(dimensionDefinitionsXml: String): Result<Map<String, Int>> {
        // Calling toString on a String yields that same text, so the parser gets the XML
        // unchanged.
        val parser = InfoAccessXmlParser(dimensionDefinitionsXml.toString())
        val dimensionDefinitions = mutableMapOf<String, Int>()

        // A Dimension tag is kept only if it has both Name and Size and Size parses as an Int:
        // Size="4" stores 4, Size="four" is dropped. A repeated name overwrites the earlier size.
        return parser.getAttributesOfTags(DIMENSION_TAG).fold(
            onSuccess = { supportedObjectOptionalAttributesList ->
                supportedObjectOptionalAttributesList.forEach { dimension ->
                    dimension[DIMENSION_ATTRIBUTE_NAME]?.let { name ->
                        dimension[DIMENSION_ATTRIBUTE_SIZE]?.let { size ->
                            size.toIntOrNull()?.let { sizeValue ->
                                dimensionDefinitions[name] = sizeValue
                            }
                        }
                    }
                }
                Result.success(dimensionDefinitions)
            },
            onFailure = { error -> Result.failure(error) },
        )
    }

    /**
     * Parses XML supported objects into a map of DeviceObjectId to ObjectInformation.
     *
     * @param supportedObjectsXml The XML string containing supported objects information
     * @param dimensionRepository The repository containing dimension definitions for item count calculation
     * @return A Result containing a map of DeviceObjectId to ObjectInformation,
     *         or an exception if parsing fails
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseSupportedObjects(
        supportedObjectsXml: String,
        dimensionRepository: DimensionRepository,
    ): Result<Map<DeviceObjectId, ObjectInformation>> {
        val parser = InfoAccessXmlParser(supportedObjectsXml.toString())
        val supportedObjects = mutableMapOf<DeviceObjectId, ObjectInformation>()

        // Tags without a Name are skipped, and a repeated Name replaces the earlier entry for that
        // id. Notifiable is true only for the exact text "true", so "TRUE" or a missing attribute
        // gives false.
        return parser.getAttributesOfTags(SUPPORTED_OBJECT_TAG).fold(
            onSuccess = { supportedObjectOptionalAttributesList ->
                supportedObjectOptionalAttributesList.forEach { supportedObject ->
                    supportedObject[SUPPORTED_OBJECT_ATTRIBUTE_NAME]?.let { objectName ->
                        val id = DeviceObjectId.createFrom(objectName)

                        // The dimension repository supplies the item-count descriptor for this id,
                        // which becomes supportedObjectCount below.
                        val itemCountDescriptor = dimensionRepository.getItemCountDescriptor(id)
                        val isNotifiable = supportedObject[SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE] ==
                                SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE_TRUE

                        supportedObjects[id] = ObjectInformation(
                            deviceObjectId = id,
                            isNotifiable = isNotifiable,
                            supportedObjectCount = itemCountDescriptor.toSupportedObjectCount(),
                        )
                    }
                }
                Result.success(supportedObjects)
            },
            onFailure = { error ->
                Result.failure(error)
            },
        )
    }
}
