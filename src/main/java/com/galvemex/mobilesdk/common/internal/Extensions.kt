/*
 * Converts values between the core device layer, the remote-control, monitoring and remote-support
 * modules, and the SDK's public service types, mostly through exhaustive `when` mappings. It also
 * derives string forms for firmware update values, splits paired devices into left and right, and
 * computes a binaural group id from serial numbers. It checks whether live disposable holders,
 * kept in a caller-owned map keyed by device sets, overlap a requested set of devices. Smaller
 * helpers cover logging tags, range checks, Bundle and map conversion, and child coroutine scopes.
 * Every function here is stateless; the only state it reads is the receiver or argument it is
 * given.
 */
package com.galvemex.mobilesdk.common.internal

import android.os.Bundle
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DeviceCrosIdentification
import com.galvemex.mobilecore.DeviceDescriptor
import com.galvemex.mobilecore.DeviceDistributor
import com.galvemex.mobilecore.DeviceFittingType
import com.galvemex.mobilecore.DeviceHearingSystemType
import com.galvemex.mobilecore.DeviceMainBrand
import com.galvemex.mobilecore.DevicePrivateLabel
import com.galvemex.mobilecore.DiscoveredDevice
import com.galvemex.mobilecore.DiscoveryFailedReason
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.PairingService.PairingFailedReason
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor as DescriptorDistributor
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand as DescriptorMainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel as DescriptorPrivateLabel
import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.discovery.DiscoveryFailureReason
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.remotesupport.ConnectionInfo
import com.galvemex.mobilesdk.services.remotesupport.ConnectionType
import com.galvemex.monitoring.MOFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity as RemoteControlMessageSeverity
import com.galvemex.remotesupport.model.remotesupport.InternetReachability
import com.galvemex.remotesupport.model.remotesupport.InternetReachabilityStatus
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Exhaustive `when` with no else branch, so adding a constant to DeviceMainBrand stops compilation
 * until it is mapped here.
 */
internal fun DeviceMainBrand.toMainBrand(): MainBrand =
    when (this) {
        DeviceMainBrand.Undefined -> MainBrand.UNDEFINED
        DeviceMainBrand.Phonak -> MainBrand.PHONAK
        DeviceMainBrand.Unitron -> MainBrand.UNITRON
        DeviceMainBrand.AdvancedBionics -> MainBrand.ADVANCED_BIONICS
        DeviceMainBrand.Hansaton -> MainBrand.HANSATON
        DeviceMainBrand.Vista -> MainBrand.VISTA
        DeviceMainBrand.Sennheiser -> MainBrand.SENNHEISER
        DeviceMainBrand.Unknown -> MainBrand.UNKNOWN
    }

/**
 * One-to-one mapping with no else branch; a new DeviceDistributor constant must get a branch
 * before this compiles.
 */
internal fun DeviceDistributor.toDistributor(): Distributor =
    when (this) {
        DeviceDistributor.None -> Distributor.NONE
        DeviceDistributor.Phonak -> Distributor.PHONAK
        DeviceDistributor.Unitron -> Distributor.UNITRON
        DeviceDistributor.Kind -> Distributor.KIND
        DeviceDistributor.Lapperre -> Distributor.LAPPERRE
        DeviceDistributor.NHS -> Distributor.NHS
        DeviceDistributor.Quebec -> Distributor.QUEBEC
        DeviceDistributor.SpecSaver -> Distributor.SPEC_SAVER
        DeviceDistributor.Via -> Distributor.VIA
        DeviceDistributor.LapperreBrand -> Distributor.LAPPERRE_BRAND
        DeviceDistributor.UnitronGenericPL -> Distributor.UNITRON_GENERIC_PL
        DeviceDistributor.Costco -> Distributor.COSTCO
        DeviceDistributor.ArgosyBrand -> Distributor.ARGOSY_BRAND
        DeviceDistributor.Istok -> Distributor.ISTOK
        DeviceDistributor.Balance -> Distributor.BALANCE
        DeviceDistributor.VA -> Distributor.VA
        DeviceDistributor.AudioNova -> Distributor.AUDIO_NOVA
        DeviceDistributor.AdvancedBionics -> Distributor.ADVANCED_BIONICS
        DeviceDistributor.Amplifon -> Distributor.AMPLIFON
        DeviceDistributor.UHCH -> Distributor.UHCH
        DeviceDistributor.MiracleEar -> Distributor.MIRACLE_EAR
        DeviceDistributor.Unknown -> Distributor.UNKNOWN
    }

internal fun DeviceFittingType.toFittingType(): FittingType =
    when (this) {
        DeviceFittingType.Unknown -> FittingType.UNKNOWN
        DeviceFittingType.Default -> FittingType.DEFAULT
        DeviceFittingType.Customer -> FittingType.CUSTOMER
        DeviceFittingType.Locked -> FittingType.LOCKED
    }

/**
 * Inverse of toDevicePrivateLabel below. A few constants map to differently named counterparts,
 * and the reverse function mirrors exactly those pairs, so a round trip returns the original
 * constant; keep both functions in step when editing either.
 */
internal fun DevicePrivateLabel.toPrivateLabel(): PrivateLabel =
    when (this) {
        DevicePrivateLabel.No -> PrivateLabel.NO
        DevicePrivateLabel.NHS -> PrivateLabel.NHS
        DevicePrivateLabel.Lapperre -> PrivateLabel.LAPPERRE
        DevicePrivateLabel.SpecSaver -> PrivateLabel.SPEC_SAVER
        DevicePrivateLabel.UnitronGenericPL -> PrivateLabel.VISTA
        DevicePrivateLabel.Costco -> PrivateLabel.COSTCO
        DevicePrivateLabel.Argosy -> PrivateLabel.ARGOSY
        DevicePrivateLabel.Istok -> PrivateLabel.ISTOK
        DevicePrivateLabel.Balance -> PrivateLabel.HANSATON
        DevicePrivateLabel.Selectic -> PrivateLabel.SELECTIC
        DevicePrivateLabel.NovaSense -> PrivateLabel.NOVA_SENSE
        DevicePrivateLabel.Amplifon -> PrivateLabel.AMPLIFON
        DevicePrivateLabel.CostcoKirkland -> PrivateLabel.COSTCO_KIRKLAND
        DevicePrivateLabel.Relate -> PrivateLabel.RELATE
        DevicePrivateLabel.MiracleEar -> PrivateLabel.MIRACLE_EAR
        DevicePrivateLabel.Unknown -> PrivateLabel.UNKNOWN
    }


/**
 * Mirror of toPrivateLabel; for example, PrivateLabel.HANSATON goes back to
 * DevicePrivateLabel.Balance, the constant that toPrivateLabel maps to HANSATON.
 */
internal fun PrivateLabel.toDevicePrivateLabel(): DevicePrivateLabel =
    when (this) {
        PrivateLabel.NO -> DevicePrivateLabel.No
        PrivateLabel.NHS -> DevicePrivateLabel.NHS
        PrivateLabel.LAPPERRE -> DevicePrivateLabel.Lapperre
        PrivateLabel.SPEC_SAVER -> DevicePrivateLabel.SpecSaver
        PrivateLabel.VISTA -> DevicePrivateLabel.UnitronGenericPL
        PrivateLabel.COSTCO -> DevicePrivateLabel.Costco
        PrivateLabel.ARGOSY -> DevicePrivateLabel.Argosy
        PrivateLabel.ISTOK -> DevicePrivateLabel.Istok
        PrivateLabel.HANSATON -> DevicePrivateLabel.Balance
        PrivateLabel.SELECTIC -> DevicePrivateLabel.Selectic
        PrivateLabel.NOVA_SENSE -> DevicePrivateLabel.NovaSense
        PrivateLabel.AMPLIFON -> DevicePrivateLabel.Amplifon
        PrivateLabel.COSTCO_KIRKLAND -> DevicePrivateLabel.CostcoKirkland
        PrivateLabel.MIRACLE_EAR -> DevicePrivateLabel.MiracleEar
        PrivateLabel.RELATE -> DevicePrivateLabel.Relate
        PrivateLabel.UNKNOWN -> DevicePrivateLabel.Unknown
    }

/**
 * The receiver is nullable and the `when` has an else branch, so null and any descriptor
 * distributor without a branch here (such as LAPPERRE_BRAND) return an empty string instead of
 * failing to compile or throwing.
 */
internal fun DescriptorDistributor?.distributorFirmwareUpdateValue(): String =
    when (this) {
        DescriptorDistributor.NONE -> "None"
        DescriptorDistributor.PHONAK -> "Phonak"
        DescriptorDistributor.UNITRON -> "Unitron"
        DescriptorDistributor.KIND -> "Kind"
        DescriptorDistributor.LAPPERRE -> "Lapperre"
        DescriptorDistributor.NHS -> "NHS"
        DescriptorDistributor.QUEBEC -> "Quebec"
        DescriptorDistributor.SPEC_SAVER -> "SpecSaver"
        DescriptorDistributor.VIA -> "Via"
        DescriptorDistributor.UNITRON_GENERIC_PL -> "UnitronGenericPL"
        DescriptorDistributor.COSTCO -> "Costco"
        DescriptorDistributor.ARGOSY_BRAND -> "ArgosyBrand"
        DescriptorDistributor.ISTOK -> "Istok"
        DescriptorDistributor.BALANCE -> "Balance"
        DescriptorDistributor.VA -> "VA"
        DescriptorDistributor.AUDIO_NOVA -> "AudioNova"
        DescriptorDistributor.ADVANCED_BIONICS -> "AdvancedBionics"
        DescriptorDistributor.AMPLIFON -> "Amplifon"
        DescriptorDistributor.UHCH -> "UHCH"
        DescriptorDistributor.MIRACLE_EAR -> "MiracleEar"
        else -> ""
    }

/**
 * Unlike the distributor variant, the receiver is non-null and there is no else branch, so every
 * descriptor private label constant must have a string here.
 */
internal fun DescriptorPrivateLabel.privateLabelFirmwareUpdateValue(): String =
    when (this) {
        DescriptorPrivateLabel.NO -> "No"
        DescriptorPrivateLabel.NHS -> "NHS"
        DescriptorPrivateLabel.LAPPERRE -> "Lapperre"
        DescriptorPrivateLabel.SPEC_SAVER -> "SpecSaver"
        DescriptorPrivateLabel.VISTA -> "Vista"
        DescriptorPrivateLabel.COSTCO -> "Costco"
        DescriptorPrivateLabel.ARGOSY -> "Argosy"
        DescriptorPrivateLabel.ISTOK -> "Istok"
        DescriptorPrivateLabel.HANSATON -> "Hansaton"
        DescriptorPrivateLabel.SELECTIC -> "Selectic"
        DescriptorPrivateLabel.NOVA_SENSE -> "NovaSense"
        DescriptorPrivateLabel.AMPLIFON -> "Amplifon"
        DescriptorPrivateLabel.COSTCO_KIRKLAND -> "CostcoKirkland"
        DescriptorPrivateLabel.RELATE -> "Relate"
        DescriptorPrivateLabel.MIRACLE_EAR -> "MiracleEar"
    }

/**
 * Exhaustive like the private label variant; a new descriptor main brand needs its own string
 * before this compiles.
 */
internal fun DescriptorMainBrand.mainBrandFirmwareUpdateValue(): String =
    when (this) {
        DescriptorMainBrand.UNDEFINED -> "Undefined"
        DescriptorMainBrand.PHONAK -> "Phonak"
        DescriptorMainBrand.UNITRON -> "Unitron"
        DescriptorMainBrand.ADVANCED_BIONICS -> "AdvancedBionics"
        DescriptorMainBrand.HANSATON -> "Hansaton"
        DescriptorMainBrand.VISTA -> "Vista"
        DescriptorMainBrand.SENNHEISER -> "Sennheiser"
    }

/**
 * True for both CROS_TX and CROS_RX; only NO_CROS counts as a non-CROS device. All three
 * properties read the current value of crosIdentification on each access.
 */
internal val PairedDevice.isCrosDevice: Boolean get() = crosIdentification.value != CrosIdentification.NO_CROS
internal val PairedDevice.isCrosTxDevice: Boolean get() = crosIdentification.value == CrosIdentification.CROS_TX
internal val PairedDevice.isCrosRxDevice: Boolean get() = crosIdentification.value == CrosIdentification.CROS_RX

/**
 * Lists the monitoring features withheld from CROS devices; any feature not named here, including
 * ones added later, falls to else and is allowed.
 */
internal fun MOFeature.isBlockedForCros(): Boolean = when (this) {
    MOFeature.ACTIVITY_LOG, MOFeature.HI_STATE_JSON, MOFeature.SELF_TEST_INFO, MOFeature.WEARING_TIME_JSON, MOFeature.ACTIVITY_DATA_CONSENT -> true
    else -> false
}

/**
 * A device missing from the map is treated as supporting nothing, so the result is false rather
 * than an error.
 */
internal fun Map<PairedDevice, List<MOFeature>>.deviceSupportsFeature(device: PairedDevice, feature: MOFeature) =
    get(device)?.contains(feature) ?: false

/**
 * Returns false for an empty map, and true as soon as any single device's feature list contains
 * the feature.
 */
internal fun Map<PairedDevice, List<MOFeature>>.anyDeviceSupportsFeature(feature: MOFeature) =
    values.any { it.contains(feature) }

internal fun HDSide.toSide(): Side = when (this) {
    HDSide.Left -> com.galvemex.mobilesdk.common.Side.LEFT
    HDSide.Right -> com.galvemex.mobilesdk.common.Side.RIGHT
}

/**
 * Side conversions are exhaustive over LEFT and RIGHT, so a new Side constant must be added here
 * and in toCompSide.
 */
internal fun com.galvemex.mobilesdk.common.Side.toRCSide(): com.galvemex.remotecontrol.Side = when (this) {
    com.galvemex.mobilesdk.common.Side.LEFT -> com.galvemex.remotecontrol.Side.LEFT
    com.galvemex.mobilesdk.common.Side.RIGHT -> com.galvemex.remotecontrol.Side.RIGHT
}

internal fun com.galvemex.mobilesdk.common.Side.toCompSide(): com.galvemex.nativemonitoring.device.Side = when (this) {
    com.galvemex.mobilesdk.common.Side.LEFT -> com.galvemex.nativemonitoring.device.Side.LEFT
    com.galvemex.mobilesdk.common.Side.RIGHT -> com.galvemex.nativemonitoring.device.Side.RIGHT
}

/**
 * Classifies the set by how many distinct sides it holds. Example: two devices both on LEFT give
 * uniqueSides 1, which is binaural, so the set's first and last elements in iteration order are
 * returned, not ordered by side. {LEFT, RIGHT} gives 2 equal to size 2, so each is found by side.
 * {LEFT} gives (left, null), and an empty set gives 0 == 0, which is (null, null). Three or more
 * devices fail both checks and also return (null, null). The binaural check runs first.
 */
internal fun Set<PairedDevice>.toLeftAndRightPair(): Pair<PairedDevice?, PairedDevice?> {
    val uniqueSides = this.map { it.side }.distinct().size
    val isBinaural = this.size == 2 && uniqueSides == 1
    val isMonaural = this.size <= 2 && uniqueSides == this.size
    return when {
        isBinaural -> this.firstOrNull() to this.lastOrNull()
        isMonaural -> this.find { it.side == Side.LEFT } to this.find { it.side == Side.RIGHT }
        else -> null to null
    }
}

/**
 * Uses joinToString's default ", " separator, in the set's iteration order.
 */
internal fun Set<PairedDevice>.joinBySerialNumber() = this.joinToString { it.serialNumber }

/**
 * Returns a mutable ArrayList in the set's iteration order.
 */
internal fun Set<PairedDevice>.serialNumbers() = ArrayList(this.map { it.serialNumber })

/**
 * Returns null unless the descriptor has a contra side. A stored binauralGroupId wins. Otherwise
 * both serial numbers are combined in sorted order, so the two devices of a pair compute the same
 * id whichever one calls. Example: if the smaller serial hashes to 65 and the larger to 66, the
 * result is 31*65+66 = 2081 on both sides. toUInt keeps the Int's bits, so a negative hash such as
 * -1 becomes 4294967295.
 */
public fun generateBinauralGroupId(descriptor: DeviceDescriptor): UInt? {
    if (descriptor.hasContra()) {
        descriptor.binauralGroupId?.let {
            return it.toUInt()
        }
        // The `return` inside let exits the whole function; if contraSerialNumber is null, the let
        // is skipped and null is returned here.
        return descriptor.contraSerialNumber?.let {
            var result = if (it < descriptor.serialNumber) it.hashCode() else descriptor.serialNumber.hashCode()
            // When both serials are equal, both terms use the descriptor's own hash, giving
            // 31*h+h.
            result = 31 * result + if (it > descriptor.serialNumber) it.hashCode() else descriptor.serialNumber.hashCode()
            return result.toUInt()
        }
    }
    return null
}

/**
 * Convenience overloads that read the descriptor from a connected or discovered device.
 */
public fun Device.generateBinauralGroupId(): UInt? = generateBinauralGroupId(descriptor)

public fun DiscoveredDevice.generateBinauralGroupId(): UInt? = generateBinauralGroupId(descriptor)

/**
 * One-to-one mapping from core pairing failures to the SDK's public reasons, exhaustive with no
 * fallback.
 */
internal fun PairingFailedReason.toPairingResult(): PairingFailureReason = when (this) {
    PairingFailedReason.Aborted -> PairingFailureReason.ABORTED
    PairingFailedReason.ConnectionFailed -> PairingFailureReason.CONNECTION_FAILED
    PairingFailedReason.OperationTimeout -> PairingFailureReason.OPERATION_TIMEOUT
    PairingFailedReason.RemoteNotPairable -> PairingFailureReason.REMOTE_NOT_PAIRABLE
    PairingFailedReason.RemotePairingLost -> PairingFailureReason.REMOTE_PAIRING_LOST
    PairingFailedReason.DeviceStateTestInProgress -> PairingFailureReason.DEVICE_STATE_TEST_IN_PROGRESS
    PairingFailedReason.Unknown -> PairingFailureReason.UNKNOWN
    PairingFailedReason.DeviceHearingSystemTypeCiBimodalHi -> PairingFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
    PairingFailedReason.PairingInProgress -> PairingFailureReason.PAIRING_IN_PROGRESS
    PairingFailedReason.DiscoveryInProgress -> PairingFailureReason.DISCOVERY_IN_PROGRESS
    PairingFailedReason.DiscoveredDeviceInvalid -> PairingFailureReason.DISCOVERED_DEVICE_INVALID
}

/**
 * One-to-one severity mapping from the remote-control module's severity to the SDK's
 * required-interface severity.
 */
internal fun RemoteControlMessageSeverity.toMessageSeverity(): MessageSeverity {
    return when (this) {
        RemoteControlMessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
        RemoteControlMessageSeverity.DEBUG -> MessageSeverity.DEBUG
        RemoteControlMessageSeverity.INFO -> MessageSeverity.INFO
        RemoteControlMessageSeverity.WARNING -> MessageSeverity.WARNING
        RemoteControlMessageSeverity.ERROR -> MessageSeverity.ERROR
    }
}

/**
 * Read on any object, it uses the runtime class's simple name, so subclasses get their own tag. A
 * 30-character name is cut to its first 23 characters; shorter names pass unchanged.
 */
internal val Any.TAG: String
    get() {
        // log line tags have a max length of 23
        return javaClass.simpleName.let {
            if (it.length > 23)
                it.substring(0, 23)
            else
                it
        }
    }

/**
 * Both bounds are inclusive: with min 0.0 and max 10.0, 10.0 gives true and 10.1 gives false. A
 * null value gives null rather than false, so callers can tell "no value" from "out of range". If
 * min exceeds max, every non-null value gives false.
 */
public fun Range<Double>.valueInRange(value: Double?): Boolean? = when {
    value == null -> null
    value in this.min..this.max -> true
    else -> false
}

// For proper device logging
internal val com.galvemex.mobilesdk.services.common.Device.logString: String
    get() = bluetoothName + " (" + serialNumber + ")"

// For proper device logging
internal val Device.logString: String
    get() = bluetoothName + " (" + descriptor.serialNumber + ")"

/**
 * Each branch builds a new instance of the matching failure subclass.
 */
internal fun DiscoveryFailedReason.toDiscoveryFailureReason(): DiscoveryFailureReason = when (this) {
    DiscoveryFailedReason.BluetoothAdapterTurnedOff -> DiscoveryFailureReason.BluetoothAdapterTurnedOff()
    DiscoveryFailedReason.InsufficientAppPermissions -> DiscoveryFailureReason.InsufficientAppPermissions()
    DiscoveryFailedReason.BleScanError -> DiscoveryFailureReason.BleScanError()
    DiscoveryFailedReason.DiscoveryInProgress -> DiscoveryFailureReason.DiscoveryInProgress()
    DiscoveryFailedReason.PairingInProgress -> DiscoveryFailureReason.PairingInProgress()
}

/**
 * The core type only distinguishes bimodal; for Unknown, the presence of a contra side decides
 * between binaural and monaural.
 */
internal fun DeviceHearingSystemType.toHearingSystemType(deviceDescriptor: DeviceDescriptor) = when (this) {
    DeviceHearingSystemType.CiBimodalHi -> HearingSystemType.BIMODAL
    DeviceHearingSystemType.Unknown -> if (deviceDescriptor.hasContra()) HearingSystemType.BINAURAL else HearingSystemType.MONAURAL
}

/**
 * One-to-one CROS role mapping.
 */
internal fun DeviceCrosIdentification.toCrosIdentification() = when (this) {
    DeviceCrosIdentification.NoCros -> CrosIdentification.NO_CROS
    DeviceCrosIdentification.CrosRx -> CrosIdentification.CROS_RX
    DeviceCrosIdentification.CrosTx -> CrosIdentification.CROS_TX
}

/**
 * If the exact entry is disposed or its reference was cleared, the early return is skipped and the
 * general overlap check decides. Example: with only {L, R} live, a request for {L, R} gives false
 * and {L} gives true; with {L, R} and {L} both live, {L, R} still gives false because of the exact
 * match.
 */
internal fun <T : Disposable> Map<Set<PairedDevice>, WeakReference<T>>.isUsingSubsetOfDevices(devices: Set<PairedDevice>): Boolean {
    // An alive entry for exactly these devices does not count as a conflict
    if (this.containsKey(devices) && this[devices]?.get()?.disposed == false) {
        return false
    }
    return isUsingAnyOfDevices(devices)
}

/**
 * Logs the requested serials and every map entry first, wrapping serials in SerialNumber and the
 * held object in Private instead of Public. The result ignores dead entries: a cleared
 * WeakReference yields null, and `null == false` is false, so such entries drop out just like
 * disposed ones. An empty map returns false.
 */
internal fun <T : Disposable> Map<Set<PairedDevice>, WeakReference<T>>.isUsingAnyOfDevices(devices: Set<PairedDevice>): Boolean {
    PrivacyLoggerImpl.debug(
        TAG,
        Public("isUsingAnyOfDevices() devices:"),
        *devices.map { SerialNumber(it.serialNumber) }.toTypedArray(),
        Public("entries: ${this.size}")
    )
    for ((key, value) in this.entries) {
        PrivacyLoggerImpl.debug(
            TAG,
            Public("isUsingAnyOfDevices() key:"),
            *key.map { SerialNumber(it.serialNumber) }.toTypedArray(),
            Public("value:"), Private(value.get().toString()), Public("disposed: ${value.get()?.disposed}")
        )
    }
    return this.keys
        // If disposed - don't consider this entry
        .filter { this[it]?.get()?.disposed == false }
        // Now we have a set of sets with valid entries, get their intersection with desired devices.
        .map { it.intersect(devices) }
        // If any of the intersections have non-zero size - we have a hit
        .any { it.isNotEmpty() }
}

/**
 * Both outputs derive from connectionType. All cellular generations collapse to ViaWWAN
 * reachability, while the string keeps the generation: FOUR_G gives ViaWWAN with "4G". INTERRUPTED
 * gives an empty type string. The carrier is passed through as is.
 */
internal fun ConnectionInfo.toInternetReachabilityStatus(): InternetReachabilityStatus {
    val internetReachability = when (this.connectionType) {
        ConnectionType.INTERRUPTED -> InternetReachability.Interrupted
        ConnectionType.WIFI -> InternetReachability.ViaWiFi
        ConnectionType.OTHER -> InternetReachability.Undefined
        ConnectionType.TWO_G, ConnectionType.THREE_G, ConnectionType.FOUR_G, ConnectionType.FIVE_G -> InternetReachability.ViaWWAN
    }
    val connectionType = when (this.connectionType) {
        ConnectionType.INTERRUPTED -> ""
        ConnectionType.WIFI -> "WIFI"
        ConnectionType.OTHER -> "OTHER"
        ConnectionType.TWO_G -> "2G"
        ConnectionType.THREE_G -> "3G"
        ConnectionType.FOUR_G -> "4G"
        ConnectionType.FIVE_G -> "5G"
    }
    return InternetReachabilityStatus(internetReachability, this.carrier, connectionType)
}

/**
 * Joins each error's description with "; "; an empty list gives an empty string.
 */
internal fun List<SMError>.description(): String =
    this.joinToString(separator = "; ") { mobileSdkError -> mobileSdkError.description }

/**
 * Both checks are plain type tests; any other SMError subclass or reason gives false.
 */
internal fun SMError.isIncompatibleFirmwareVersions() =
    (this is SMError.ConnectionFailure && this.reason is ConnectionFailureReason.IncompatibleFirmwareVersions)

internal fun SMError.isUnsupportedForCrosDevice() =
    (this is SMError.InvalidRequest && this.reason is InvalidRequestReason.UnsupportedForCrosDevice)

/**
 * Checks each receiver element with other.contains, so for lists the cost is proportional to the
 * product of the two sizes; an empty receiver gives false.
 */
internal fun <T> Iterable<T>.anyIn(other: Iterable<T>): Boolean = this.any { other.contains(it) }

/**
 * Converts a [Bundle] to a [Map].
 *
 * Only [String] and [Int] values of the [Bundle] are kept, [Int] values as their string form.
 */
internal fun Bundle.toMap(): Map<String, String> {
    val mutableMap = HashMap<String, String>()
    keySet().forEach { key ->
        when {
            // The String check runs first, so a key is probed as Int only when it holds no String.
            // Keys holding any other type match neither branch, and also skips adding them.
            isString(key) ->
                getString(key)
            isInt(key) ->
                getInt(key).toString()
            else ->
                null
        }?.also { mutableMap[key] = it }
    }
    return mutableMap
}

/**
 * Bundle.getString returns null both for an absent key and for a value of another type, so only
 * String values pass.
 */
private fun Bundle.isString(key: String) = getString(key) != null
/**
 * getInt returns the default when the key holds a non-Int value, so -1 marks "not an Int"; an Int
 * actually stored as -1 is treated as not an Int and left out of the map.
 */
private fun Bundle.isInt(key: String) = getInt(key, -1) != -1

/**
 * Drops entries whose value is null and narrows the value type; an empty or all-null map gives an
 * empty map.
 */
internal fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    return mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}

/**
 * Drops the entry under the null key, if any, and narrows the key type; the source keys were
 * already unique, so no entries collide in toMap.
 */
internal fun <K : Any, V> Map<K?, V>.filterNotNullKeys(): Map<K, V> {
    return mapNotNull { (key, value) -> key?.let { it to value } }.toMap()
}

/**
 * Maps the required interface's boolean flag onto the core blocking setting.
 */
internal fun RequiredInterface.toBimodalDeviceBlocking() = when (this.blockBimodalDevices) {
    true -> BimodalDeviceBlocking.ENABLED
    false -> BimodalDeviceBlocking.DISABLED
}

/**
 * The new scope keeps this scope's context elements but gets a SupervisorJob parented to this
 * scope's Job. Cancelling the parent cancels the child scope; a failing child coroutine does not
 * cancel its siblings or the parent; cancelling the child scope leaves the parent running. If this
 * scope has no Job, the SupervisorJob has no parent.
 */
internal fun CoroutineScope.childScope(): CoroutineScope =
        CoroutineScope(this.coroutineContext + SupervisorJob(this.coroutineContext[Job]))
