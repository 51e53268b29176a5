package com.galvemex.mobilesdk.services.pairing.internal

import android.content.SharedPreferences
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupIdV2Metadata
import com.galvemex.mobilecore.device.descriptor.descriptors.ContraSerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceOptions
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestState
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexMode
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.LastPermanentProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.Receiver
import com.galvemex.mobilecore.device.descriptor.descriptors.SamVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellType
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber as PrivateSerialNumber
import com.galvemex.mobilesdk.services.common.ProductId
import kotlin.enums.enumEntries
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Migration of the V1 pairings.
 *
 * Migration will only run when there are no pairings in the device repository yet and the migration
 * flag has not been set.
 */
class LegacyPairingMigrator(
    private val deviceRepository: DeviceRepository,
    val sharedPreferences: SharedPreferences
    ) {

    companion object {
        /** [SharedPreferences] migration flag */
        const val MIGRATION_FLAG_KEY = "LegacyPairingMigrationFlag"

        /** Old schema version of legacy descriptors */
        private val OLD_SCHEMA_VERSION: SchemaVersion = SchemaVersion(Version(major = 1, minor = 2))
    }

    /** Extracts the bluetooth address out of a legacy paired device handle */
    private fun String.getBluetoothAddressFromPairedDeviceHandle() : String? {
        // The greedy group runs from the first DeviceIdentity=" to the last quote in the handle.
        // The captured text has its quotes escaped as &quot;, which are turned back into " before
        // it is decoded as JSON.
        val devideIdentityRegex = Regex("DeviceIdentity=\"(.*)\"")
        // No match yields null, and the caller then skips the device.
        return devideIdentityRegex.find(this)?.let { matchResult ->
            Json.decodeFromString(
                DeviceIdentity.serializer(),
                matchResult.groupValues[1].replace("&quot;", "\"")
            ).address
        }
    }

    /** Converts the mobilesdk version to MobileCore [ProductVersion] */
    private fun com.galvemex.mobilesdk.common.Version.getProductVersion() : ProductVersion = ProductVersion(
        major = major,
        minor = minor,
        patch = patch,
        preRelease = build.toIntOrNull() ?: 0
    )

    /** Converts the serializable legacy device descriptor to MobileCore [DeviceDescriptor] */
    private fun LegacyDescriptor.toNativeDeviceDescriptor() : DeviceDescriptor {
        // These shadow the raw legacy fields with parsed ProductId values for the rest of the
        // function.
        val productId = ProductId(id = productId)
        val baseProductId = ProductId(id = baseProductId)
        // Every version-dependent field below is keyed off this choice. An empty contra serial
        // number selects the newest schema, and a non-empty one selects the V1 schema 1.2.
        val schemaVersion = when (contraSerialNumber.isEmpty()) {
            true -> SchemaVersion.MAX_VALUE
            false -> OLD_SCHEMA_VERSION
        }
        val samVersion = Version(samMajorVersion, samMinorVersion)

        // getOrThrow throws when the descriptor cannot be built, and the catch in
        // toNativeStorableDevices turns that into a skipped device.
        return DeviceDescriptor.from(
            schemaVersion = schemaVersion,
            serialNumber = SerialNumber(serialNumber),
            mainBrand = mainBrand.toEnum<MainBrand>()!!,
            privateLabel = privateLabel.toEnum<PrivateLabel>()!!,
            deviceLabel = DeviceLabel(deviceLabel),
            deviceOptions = DeviceOptions.from(deviceOptions.toUByte()),
            receiver = Receiver.UNDEFINED, // legacy descriptor doesn't provide this information
            shellType = ShellType.UNDEFINED, // legacy descriptor doesn't provide this information
            productId = com.galvemex.mobilecore.device.descriptor.descriptors.ProductId(
                ProductType(productId.hardwareType), productId.firmwareVersion.getProductVersion()
            ),
            baseProductId = BaseProductId(
                ProductType(baseProductId.hardwareType),
                baseProductId.firmwareVersion.getProductVersion()
            ),
            transactionalityVersion = TransactionalityVersion.CONFIGURATION_TRANSACTION_WITH_ATOMIC_ACCESS, // legacy descriptor doesn't provide this information
            flexMode = FlexMode.UNDEFINED, // legacy descriptor doesn't provide this information
            lastPermanentProductId = LastPermanentProductId(
                ProductType(productId.hardwareType), productId.firmwareVersion.getProductVersion()
            ),
            updateState = updateState.toEnum<UpdateState>()!!,
            fittingSide = fittingSide.toEnum<FittingSide>()!!,
            samVersion = SamVersion(samVersion, schemaVersion),
            fittingType = fittingType.toEnumV2<FittingType>(schemaVersion),
            locked = fittingType.toEnum<Locked>()
                .takeIf { schemaVersion == OLD_SCHEMA_VERSION }, // locked version only available in V1
            binauralGroupId = toBinauralGroupId(binauralGroupId, schemaVersion),
            deviceTestState = DeviceTestState.DEFAULT
                .takeIf { schemaVersion != OLD_SCHEMA_VERSION },
            distributor = distributor.toEnumV2<Distributor>(schemaVersion),
            hearingSystemType = hearingSystemType.toEnumV2<HearingSystemType>(schemaVersion),
            crosIdentification = crosIdentification.toEnumV2<CrosIdentification>(schemaVersion),
            deviceSide = DeviceSide.UNDEFINED // legacy descriptor doesn't provide this information
                .takeIf { schemaVersion != OLD_SCHEMA_VERSION },
            contraSerialNumber = when (contraSerialNumber.isEmpty()) {
                // V2 descriptors carry no contra serial number.
                true -> null
                false -> ContraSerialNumber(contraSerialNumber)
            }
        ).getOrThrow()
    }

    /** Transform byte values of [LegacyDescriptor] to matching UByte descriptor enums */
    private inline fun <reified T> UByte.toEnumV2(schemaVersion: SchemaVersion) : T?
            where T : Enum<T>, T : DescriptorProperty<UByte> {
        return when (schemaVersion) {
            // Fields that exist only from V2 on stay null for V1 descriptors, whatever byte the
            // legacy data holds.
            OLD_SCHEMA_VERSION -> null
            else -> enumEntries<T>().firstOrNull { it.value == this }
        }
    }

    /** Transform byte values of [LegacyDescriptor] to descriptor enums */
    private inline fun <reified T> UByte.toEnum() : T?
            where T : Enum<T>, T : DescriptorProperty<UByte> {
        // Returns null when no entry carries this byte, and the !! at the call sites then throws.
        return enumEntries<T>().firstOrNull { it.value == this }
    }

    /** Transform integer value of [LegacyDescriptor] to [BinauralGroupId] */
    private fun toBinauralGroupId(binauralGroupId: Int, schemaVersion: SchemaVersion): BinauralGroupId? {
        // Only V2 descriptors get a group id. A negative Int wraps on toUInt, so -1 becomes
        // 4294967295.
        return when (schemaVersion) {
            OLD_SCHEMA_VERSION -> null
            else -> BinauralGroupId(
                value = binauralGroupId.toUInt(),
                metadata = BinauralGroupIdV2Metadata
            )
        }
    }

    /** Returns true when the migration was done meanwhile. */
    private fun SharedPreferences.isMigrationDone() : Boolean {
        // The flag is stored as an Int, 0 or 1. A missing key reads as 0, meaning not done.
        return getInt(MIGRATION_FLAG_KEY, false.toInt()).toBoolean()
    }

    /** Updates the migration flag */
    private fun updateMigrationDone() {
        // apply() writes asynchronously, so a crash right after may lose the flag.
        sharedPreferences.edit().putInt(MIGRATION_FLAG_KEY, true.toInt()).apply()
    }

    /** Decodes the legacy shared preference strings to the native device type */
    private fun Set<String>.toNativeStorableDevices() : Set<StorableDevice> {
        // return@map null skips this element only, not the whole conversion.
        return map { pairedDeviceRawString ->
            return@map try {
                // Any exception for one entry drops only that entry and the rest still migrate.
                // This covers a JSON decode failure, an unknown enum hit by !!, or getOrThrow
                // failing.
                val pairedDevice = Json.decodeFromString(LegacyPairedDevice.serializer(), pairedDeviceRawString)
                val bluetoothAddress = pairedDevice.pairedDeviceHandle.getBluetoothAddressFromPairedDeviceHandle()
                    ?: return@map null
                val bluetoothName = pairedDevice.bluetoothName
                val descriptor = pairedDevice.descriptor.toNativeDeviceDescriptor()

                PrivacyLoggerImpl.verbose(
                    TAG,
                    PrivateSerialNumber(descriptor.serialNumber.toString()),
                    Public("LegacyPairedDevice"),
                    Private("$bluetoothName ($descriptor)")
                )

                StorableDevice(
                    bluetoothAddress = bluetoothAddress,
                    bluetoothName = bluetoothName,
                    deviceDescriptor = descriptor
                )
            } catch (exception: Exception) {
                // A null message is logged as the text "null".
                PrivacyLoggerImpl.error(TAG, Public(exception.message.toString()))
                null
            }
        }.filterNotNull().toSet()
    }

    /**
     * Returns true if migration is necessary, i.e. if:
     * * There is no device in DB yet.
     * * There is no migration flag for V1 pairings yet.
     */
    suspend fun isMigrationNeeded() : Boolean{
        // Only the first emission of the devices flow is checked.
        val isDatabaseEmpty = deviceRepository.devices.first().isEmpty()
        val isMigrationDone = sharedPreferences.isMigrationDone()

        // Both must hold. A non-empty repository blocks migration even when the flag was never
        // set.
        return (isDatabaseEmpty && !isMigrationDone)
    }

    /** Converts old pairings and stores them separately in the Galvemex Mobile Core */
    suspend fun migratePairedDevices() {
        // The legacy pairings are read from this string-set key, one JSON entry per device.
        val legacyPairedDevices = sharedPreferences
            .getStringSet("GalvemexPairedDevices", null)
            ?.toNativeStorableDevices()

        // Null means the key is absent. Empty means every entry was dropped or the set was empty.
        // Either way the flag is set, so these entries are never retried.
        if (legacyPairedDevices.isNullOrEmpty()) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("There are no pairings to migrate to native MobileCore")
            )
            updateMigrationDone()
            return
        }

        // Devices are stored one by one. If storeDevice throws, earlier devices stay stored and
        // the flag stays unset. The non-empty repository then makes isMigrationNeeded return
        // false.
        legacyPairedDevices.forEach {
            deviceRepository.storeDevice(it)
        }

        PrivacyLoggerImpl.debug(
            TAG,
            Public("Migrated pairings to native MobileCore"),
            *legacyPairedDevices.map { PrivateSerialNumber(it.deviceDescriptor.serialNumber.value) }.toTypedArray()
        )

        // The flag is set only after every device was stored.
        updateMigrationDone()
    }

    /** Int to boolean conversion */
    private fun Int.toBoolean(): Boolean = this != 0

    /** Boolean to Int conversion */
    private fun Boolean.toInt(): Int = if (this) 1 else 0
}
