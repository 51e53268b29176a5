/*
 * Works out which objects, files, partitions, authorization level and command sizes a device
 * offers, by fetching text items from an info access point and parsing them as tagged attributes.
 * Each public getter builds a query from the descriptor's product type, version and base version,
 * fetches one item, parses it into a map or value and returns a Result. getInfoCollection runs the
 * five getters in turn, folds any failure into NotSupportedInfoCollection and stores the outcome
 * in a concurrent map. isDeviceSupported needs a supported collection and a listed product version
 * matching the device's version or base version.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.productType
import com.galvemex.mobilecore.device.descriptor.productVersion
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.file.UpdateClassification
import com.galvemex.mobilecore.device.file.UsedNvm
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.FileSystemInfoParser
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.protocols.hp.Hp
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

@Singleton
class InfoAccessRepository @Inject constructor(
    private val infoAccessPoint: InfoAccessPoint,
    private val infoAccessXmlParserFactory: InfoAccessXmlParserFactory,
    private val dimensionRepositoryFactory: DimensionRepositoryFactory,
    private val logger: InfoAccessLogger
) {

    /**
     * Keyed by cacheKey; it stores failed outcomes as well as supported ones, so a device judged
     * unsupported stays so for the life of this singleton. Concurrent first calls for one key may
     * each compute, and the last write wins.
     */
    private val cache = ConcurrentHashMap<String, InfoCollection>()


    /**
     * Calls getInfoCollection first, which also fills the cache, then checks the version list.
     * Example: device version "3", base version "2", listed versions ["2"] gives true.
     */
    suspend fun isDeviceSupported(deviceDescriptor: DeviceDescriptor): Boolean {
        if (getInfoCollection(deviceDescriptor) is NotSupportedInfoCollection) {
            return false
        }
        val productKey = getProductKey(deviceDescriptor.productIdType)
        // A failed version fetch counts as unsupported rather than being passed on.
        val productVersions = infoAccessPoint.getProductVersions(productKey).getOrNull()?: return false
        val productIdVersion = deviceDescriptor.productIdVersion
        val baseProductIdVersion = deviceDescriptor.baseProductIdVersion

        return productVersions.any{ (it == productIdVersion) || (it == baseProductIdVersion) }
    }

    suspend fun getInfoCollection(deviceDescriptor: DeviceDescriptor): InfoCollection {
        val deviceDescriptorKey = deviceDescriptor.cacheKey
        cache[deviceDescriptorKey]?.let{
            return it
        }

        // The getters run one after another, and the first getOrThrow that fails stops the rest
        // from running.
        val infoCollection = try {
            SupportedInfoCollection(
                supportedObjects = getSupportedObjects(deviceDescriptor).getOrThrow(),
                fileSystemInformation = getFileSystemInformation(deviceDescriptor).getOrThrow(),
                partitionInformation = getPartitionInformation(deviceDescriptor).getOrThrow(),
                authorizationLevel = getAuthorizationLevel(deviceDescriptor).getOrThrow(),
                hpMaxPdus = getHpMaxPdus(deviceDescriptor).getOrThrow()
            )
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not cached as an unsupported
            // device.
            throw exception
        } catch (exception: Exception) {
            // Any other exception, from fetching or parsing, ends up here and is cached like a
            // real answer.
            NotSupportedInfoCollection
        }

        cache[deviceDescriptorKey] = infoCollection
        return infoCollection
    }

    /**
     * The query asks for the "InfoType=HiSupportedObjectsMobile" item, passing a product built
     * from the device's version and one built from its base version.
     */
    suspend fun getSupportedObjects(deviceDescriptor: DeviceDescriptor): Result<Map<DeviceObjectId, ObjectInformation>> {
        val infoList = infoAccessPoint.getInfoItemString(
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.productIdVersion),
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.baseProductIdVersion),
            "${INFO_TYPE_KEY}=${MOBILE_SUPPORTED_OBJECTS_TYPE_VALUE}").getOrElse{
            return Result.failure(it)
        }

        // Item counts come from the dimension definitions, so a failure there fails this whole
        // call.
        val dimensionDefinitions = getDimensionDefinitions(deviceDescriptor).getOrElse{
            return Result.failure(it)
        }

        val dimensionRepository: DimensionRepository = dimensionRepositoryFactory.create(dimensionDefinitions)
        // Each attribute map with a Name becomes one entry, and entries without a Name are
        // skipped. A later duplicate Name overwrites an earlier one. Notifiable is true only for
        // the exact string "true".
        val supportedObjects = infoAccessXmlParserFactory.create(infoList).getAttributesOfTag("SupportedObject").map {
            mutableMapOf<DeviceObjectId, ObjectInformation>().apply {
                it.forEach {
                    it["Name"]?.let { name ->
                        val deviceObjectId = DeviceObjectId.createFrom(name)
                        val itemCountDescriptor = dimensionRepository.getItemCountDescriptor(deviceObjectId)
                        this[deviceObjectId] = ObjectInformation(deviceObjectId, it["Notifiable"] == "true", itemCountDescriptor)
                    }
                }
            }
        }

        // An empty map is logged but still returned as a success.
        if (supportedObjects.getOrNull()?.isEmpty() == true) {
            logger.logEmptySupportedObjects(deviceDescriptor)
        }
        // A parse failure is logged and then returned unchanged to the caller.
        supportedObjects.exceptionOrNull()?.let {
            logger.logErrorParsingHiSupportedObjectsMobile(deviceDescriptor, it)
        }

        return supportedObjects
    }

    /**
     * Produces dimension name to size. Example: Name="Rows", Size="8" yields "Rows" to 8. A Size
     * that is not an integer drops that entry without failing.
     */
    private suspend fun getDimensionDefinitions(deviceDescriptor: DeviceDescriptor): Result<Map<String, Int>> {
        val infoList = infoAccessPoint.getInfoItemString(
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.productIdVersion),
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.baseProductIdVersion),
            "${INFO_TYPE_KEY}=${MOBILE_DIMENSIONS_DEFINITION_TYPE_VALUE}").getOrElse{
                return Result.failure(it)
        }

        // getOrThrow inside runCatching turns a parser failure, or any exception in the block,
        // back into a failed Result.
        return runCatching {
            infoAccessXmlParserFactory.create(infoList).getAttributesOfTag("Dimension").map{
                mutableMapOf<String, Int>().apply {
                    it.forEach {
                        it["Name"]?.let { name ->
                            it["Size"]?.toIntOrNull()?.let { size ->
                                this[name] = size
                            }
                        }
                    }
                }
            }.getOrThrow()
        }
    }

    suspend fun getFileSystemInformation(deviceDescriptor: DeviceDescriptor): Result<Map<String, FileInformation>> {
        val infoList = infoAccessPoint.getInfoItemString(
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.productIdVersion),
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.baseProductIdVersion),
            "${INFO_TYPE_KEY}=${MOBILE_FILE_SYSTEM_INFO_TYPE_VALUE}").getOrElse{
            return Result.failure(it)
        }

        return runCatching {
            infoAccessXmlParserFactory.create(infoList).getAttributesOfTag("FileInfo").map{
                mutableMapOf<String, FileInformation>().apply {
                    it.forEach {
                        it["FileName"]?.let { fileName ->
                            val fileId = it["FileId"]?.toUInt() ?: return@let
                            // The constraints text may be null here and is handed as it is to the
                            // FileSystemInfoParser extension.
                            val constraints = with(FileSystemInfoParser) { it["FileConstraints"].toFileConstraints() }

                            this[fileName] = FileInformation(fileId, constraints)
                        }
                    }
                }
            }.getOrThrow()
        }
    }

    suspend fun getPartitionInformation(deviceDescriptor: DeviceDescriptor): Result<Map<String, PartitionInformation>> {
        val infoList = infoAccessPoint.getInfoItemString(
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.productIdVersion),
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.baseProductIdVersion),
            "${INFO_TYPE_KEY}=${MOBILE_PARTITION_INFO_TYPE_VALUE}").getOrElse{
            return Result.failure(it)
        }

        return runCatching {
            infoAccessXmlParserFactory.create(infoList).getAttributesOfTag("Partition").map{
                mutableMapOf<String, PartitionInformation>().apply {
                    it.forEach {
                        it["Name"]?.let { name ->
                            val startPosition = it["AbsoluteAddress"]?.substring(2)?.toUInt(16)
                            // PartitionSize is read as unsigned decimal, not hex.
                            val size = it["PartitionSize"]?.toUInt()
                            val usedNvm = UsedNvm.from(it["UsedNvm"])
                            val classification = UpdateClassification.from(it["UpdateClassification"])
                            // A partition is added only when all four fields resolve; otherwise it
                            // is skipped without error.
                            if ((startPosition != null) && (size != null)
                                && (usedNvm != null) && (classification != null)) {
                                this[name] = PartitionInformation(startPosition, size,
                                    usedNvm, classification)
                            }
                        }
                    }
                }
            }.getOrThrow()
        }
    }

    suspend fun getAuthorizationLevel(deviceDescriptor: DeviceDescriptor): Result<AuthorizationLevel> {
        val infoList = infoAccessPoint.getInfoItemString(
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.productIdVersion),
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.baseProductIdVersion),
            "${INFO_TYPE_KEY}=${MOBILE_SECURITY_INFO_TYPE_VALUE}").getOrElse{
            return Result.failure(it)
        }

        return runCatching {
            // Reads one tag value instead of attribute lists and maps it through
            // AuthorizationLevel.from.
            infoAccessXmlParserFactory.create(infoList).getValueOfTag("AuthorizationLevel").map {
                AuthorizationLevel.from(it)
            }.getOrThrow()
        }
    }

    suspend fun getHpMaxPdus(deviceDescriptor: DeviceDescriptor): Result<HpMaxPdus> {
        val infoList = infoAccessPoint.getInfoItemString(
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.productIdVersion),
            getInfoAccessProduct(deviceDescriptor.productIdType,
                deviceDescriptor.baseProductIdVersion),
            "${INFO_TYPE_KEY}=${MOBILE_SUPPORTED_HP_COMMANDS_TYPE_VALUE}").getOrElse{
            return Result.failure(it)
        }

        return runCatching {
            infoAccessXmlParserFactory.create(infoList).getAttributesOfTag("SupportedHpCommandsMobile").map {
                // Defaults hold when no dictionary gives the attribute. When several do, the last
                // one wins.
                var hpMaxPdu = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT
                var hpMultiCommandMaxPdu = Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT
                for (dictionary in it) {
                    dictionary["HpMaxPdu"]?.let {
                        // A value that is not an integer throws, and runCatching makes the whole
                        // result a failure.
                        hpMaxPdu = it.toInt()
                    }

                    dictionary["HpMultiCommandMaxPdu"]?.let {
                        hpMultiCommandMaxPdu = it.toInt()
                    }
                }

                // The check compares values, so it also fires when the field is present with a
                // value equal to the multi-command default.
                if (hpMultiCommandMaxPdu == Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT) {
                    // If hpMultiCommandMaxPdu value wasn't present in the field, PDU max length value is set to 139
                    hpMultiCommandMaxPdu = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT;
                }

                HpMaxPdus(singleCommand = hpMaxPdu, multiCommand = hpMultiCommandMaxPdu)
            }.getOrThrow()
        }
    }

    /**
     * Versions are compared and keyed as strings through toString on the product version.
     */
    private val DeviceDescriptor.productIdVersion: String
        get() = productId.productVersion.toString()

    private val DeviceDescriptor.productIdType: ProductType
        get() = productId.productType

    private val DeviceDescriptor.baseProductIdVersion: String
        get() = baseProductId.value.productVersion.toString()

    /**
     * Pairs the product key with one version. Every fetch passes two of these, one for the device
     * version and one for the base version.
     */
    private fun getInfoAccessProduct(productType: ProductType, productVersion: String)
            = InfoAccessProduct(getProductKey(productType), productVersion)

    /**
     * For a product type that prints as T, the key is "InfoType=HiProductMobile | HiType=T",
     * relying on ProductType's toString.
     */
    private fun getProductKey(productType: ProductType) = "$INFO_TYPE_KEY=$MOBILE_PRODUCT_TYPE_VALUE | $HI_TYPE_KEY=$productType"

    /**
     * Example: type T, version 3 and base version 2 give "T,3,2". Descriptors that share all three
     * values share one cache entry.
     */
    private val DeviceDescriptor.cacheKey: String
        get() = "${productIdType},${productIdVersion},${baseProductIdVersion}"

    /**
     * Each constant becomes one side of a "key=value" query that selects an info item.
     */
    private companion object {
        const val INFO_TYPE_KEY = "InfoType"
        const val MOBILE_PRODUCT_TYPE_VALUE = "HiProductMobile"

        const val MOBILE_SUPPORTED_HP_COMMANDS_TYPE_VALUE = "SupportedHpCommandsMobile"
        const val MOBILE_SUPPORTED_OBJECTS_TYPE_VALUE = "HiSupportedObjectsMobile"

        const val MOBILE_DIMENSIONS_DEFINITION_TYPE_VALUE = "DimensionsDefinitionMobile"
        const val MOBILE_FILE_SYSTEM_INFO_TYPE_VALUE = "FileSystemInfoMobile"
        const val MOBILE_PARTITION_INFO_TYPE_VALUE = "LogicalPartitioningInfoMobile"

        const val MOBILE_SECURITY_INFO_TYPE_VALUE = "SecurityInfoMobile"
        const val HI_TYPE_KEY = "HiType"
    }
}
