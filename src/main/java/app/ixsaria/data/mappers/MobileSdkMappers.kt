/*
 * Converts between the hearing-device SDK's types and the app's domain models, mostly through
 * stateless extension functions that map one enum, sealed type or data object onto its
 * counterpart. Device records such as discovered or paired devices are built by combining the
 * smaller mappers for side, private label, distributor, brand and CrosType. Per-device maps keyed
 * by PairedDevice or DeviceInfo are folded in one of two ways: into maps keyed by HiSide, or into
 * a single use-case result that prefers the first success. One shared classifier turns SDK
 * failures on feature reads into DeviceFeatureValue states. Nothing here holds state, so the
 * functions can be called in any order.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.repositories.local.hiinfo.Whitelist
import app.ixsaria.data.repositories.local.hiinfo.contains
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiHearingType
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPairingResponse
import app.ixsaria.domain.models.HiPairingStatus
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.HiStreamingSourceType
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.PersistedCustomProgramSlots
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.models.RemainingUsageTimeData
import app.ixsaria.domain.models.RemainingUsageTimeQuality
import app.ixsaria.domain.models.broadcast.AdvertiserType
import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTimeData
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityType
import app.ixsaria.domain.models.monitoring.RogerLicenseInformation
import app.ixsaria.domain.models.monitoring.RogerLicenseState
import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceCameraType
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceState
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceType
import app.ixsaria.domain.models.remotesupport.RemoteSupportConferenceVideoState
import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState
import app.ixsaria.domain.responsewrappers.UseCaseResult

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.broadcastaudio.data.AdvertiserAddressType
import com.galvemex.mobilesdk.common.internal.network.NetworkType
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.DayOfWeek
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioInfo
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.UsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeQuality
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseStatus
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.remotecontrol.FactoryProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.PersistableCustomProgramsLimit
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType
import com.galvemex.mobilesdk.services.remotesupport.CameraOrientation
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState
import com.galvemex.mobilesdk.services.remotesupport.ConferenceStoppingReason
import com.galvemex.mobilesdk.services.remotesupport.ConferenceType
import com.galvemex.mobilesdk.services.remotesupport.ConnectionInfo
import com.galvemex.mobilesdk.services.remotesupport.ConnectionType
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportClientVideoState

import kotlin.math.abs

/**
 * RUNNING is renamed to STARTED, and every other state is looked up by its identical name. Any new
 * ServiceState must therefore have a HiComponentState with the same name, or Enum.valueOf throws
 * IllegalArgumentException.
 */
fun ServiceState.toHiComponentState(): HiComponentState = when (this) {
    // This branch is needed because the two enums disagree on the running state's name; the name
    // lookup below would throw for RUNNING.
    ServiceState.RUNNING -> HiComponentState.STARTED
    else -> HiComponentState.valueOf(this.name)
}

/**
 * The Bluetooth address passed in is kept as bluetoothAddress; the serial number becomes hiId.
 */
fun DiscoveredDevice.toDiscoveredHi(bluetoothAddress: String): DiscoveredHi {
    // isBimodal is true only for BIMODAL, and isFitted only for the CUSTOMER fitting type. A null
    // binauralGroupId stays null. A missing CrosIdentification value becomes NO_CROS. The
    // whitelist is checked against the already-mapped private label, so any SDK label that
    // collapses to UNKNOWN is checked as UNKNOWN.
    return DiscoveredHi(
        bluetoothAddress = bluetoothAddress,
        hiId = this.serialNumber,
        binauralGroupId = this.binauralGroupId?.toInt(),
        bluetoothName = this.bluetoothName,
        side = this.side.toHiSide(),
        isBimodal = this.hearingSystemType == HearingSystemType.BIMODAL,
        isFitted = this.fittingType == FittingType.CUSTOMER,
        firmwareVersion = this.productId.firmwareVersion.toString(),
        hiType = HiType.get(this.productId.hardwareType),
        privateLabel = this.privateLabel.toHiPrivateLabel(),
        distributor = this.distributor.toHiDistributor(),
        isWhitelisted = Whitelist.contains(
            hiType = HiType.get(this.productId.hardwareType),
            hiPrivateLabel = this.privateLabel.toHiPrivateLabel()
        ),
        crosType = this.crosIdentification.value?.toCrosType() ?: CrosType.NO_CROS
    )
}

/**
 * Identity is decided by serial number alone, because toDiscoveredHi stores the serial number as
 * hiId. Name, side and address play no part in the match.
 */
fun DiscoveredDevice.isSameAs(discoveredHi: DiscoveredHi): Boolean = this.serialNumber == discoveredHi.hiId

/**
 * Only LEFT is tested, so any Side other than LEFT yields RIGHT.
 */
fun Side.toHiSide(): HiSide = if (this == Side.LEFT) HiSide.LEFT else HiSide.RIGHT

/**
 * This mirrors toHiSide: every HiSide except LEFT becomes Side.RIGHT.
 */
fun HiSide.toSide(): Side = if (this == HiSide.LEFT) Side.LEFT else Side.RIGHT

/**
 * type holds the enum constant's name as a plain string, such as "BINAURAL", not a mapped
 * HiHearingType. A null CrosIdentification value gives NO_CROS.
 */
fun PairedDevice.toHiPairingResponse(hiPairingStatus: HiPairingStatus): HiPairingResponse =
    HiPairingResponse(
        bluetoothName = this.bluetoothName,
        hiSide = this.side.toHiSide(),
        type = this.hearingSystemType.name,
        hiPairingStatus = hiPairingStatus,
        crosType = this.crosIdentification.value?.toCrosType() ?: CrosType.NO_CROS,
    )

/**
 * This builds the same response as the PairedDevice overload from the matching fields of a device
 * that is discovered but not yet paired. The two overloads must change together so that both paths
 * report alike.
 */
fun DiscoveredDevice.toHiPairingResponse(hiPairingStatus: HiPairingStatus): HiPairingResponse =
    HiPairingResponse(
        bluetoothName = this.bluetoothName,
        hiSide = this.side.toHiSide(),
        type = this.hearingSystemType.name,
        hiPairingStatus = hiPairingStatus,
        crosType = this.crosIdentification.value?.toCrosType() ?: CrosType.NO_CROS,
    )

/**
 * This is exhaustive with no else, so a new SDK failure reason fails compilation until it is
 * mapped here. Each reason maps one-to-one, except that UNKNOWN becomes the plain UNKNOWN status
 * without the FAILED_ prefix.
 */
fun PairingFailureReason.toPairingStatus(): HiPairingStatus {
    return when (this) {
        PairingFailureReason.ABORTED -> HiPairingStatus.FAILED_ABORTED
        PairingFailureReason.CONNECTION_FAILED -> HiPairingStatus.FAILED_CONNECTION
        PairingFailureReason.DEVICE_STATE_TEST_IN_PROGRESS -> HiPairingStatus.FAILED_DEVICE_STATE_TEST_IN_PROGRESS
        PairingFailureReason.OPERATION_TIMEOUT -> HiPairingStatus.FAILED_OPERATION_TIMEOUT
        PairingFailureReason.REMOTE_NOT_PAIRABLE -> HiPairingStatus.FAILED_REMOTE_NOT_PAIRABLE
        PairingFailureReason.REMOTE_PAIRING_LOST -> HiPairingStatus.FAILED_REMOTE_PAIRING_LOST
        PairingFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI -> HiPairingStatus.FAILED_DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
        PairingFailureReason.PAIRING_IN_PROGRESS -> HiPairingStatus.FAILED_PAIRING_IN_PROGRESS
        PairingFailureReason.DISCOVERY_IN_PROGRESS -> HiPairingStatus.FAILED_DISCOVERY_IN_PROGRESS
        PairingFailureReason.DISCOVERED_DEVICE_INVALID -> HiPairingStatus.FAILED_DISCOVERED_DEVICE_INVALID
        PairingFailureReason.UNKNOWN -> HiPairingStatus.UNKNOWN
    }
}

/**
 * This is a one-to-one exhaustive mapping; adding a hearing system type in the SDK forces an
 * update here.
 */
fun HearingSystemType.toHiHearingType(): HiHearingType = when (this) {
    HearingSystemType.MONAURAL -> HiHearingType.MONAURAL
    HearingSystemType.BINAURAL -> HiHearingType.BINAURAL
    HearingSystemType.BIMODAL -> HiHearingType.BIMODAL
}

/**
 * serialNumber is the serial number here. The name is not taken from the Bluetooth name; it is null unless
 * the caller supplies one.
 */
fun PairedDevice.toHi(name: String? = null): Hi {
    // Unlike toDiscoveredHi, this also fills hearingType and mainBrand and leaves out whitelist
    // and fitting information.
    return Hi(
        serialNumber = this.serialNumber,
        name = name,
        hiSide = this.side.toHiSide(),
        hearingType = this.hearingSystemType.toHiHearingType(),
        hiType = HiType.get(this.productId.hardwareType),
        privateLabel = this.privateLabel.toHiPrivateLabel(),
        binauralGroupId = this.binauralGroupId?.toInt(),
        firmwareVersion = this.productId.firmwareVersion.toString(),
        distributor = this.distributor.toHiDistributor(),
        mainBrand = this.mainBrand.toHiMainBrand(),
        crosType = this.crosIdentification.value?.toCrosType() ?: CrosType.NO_CROS
    )
}

/**
 * The arguments are positional, so their order has to follow HiShortDeviceInfo's constructor:
 * phone-ear flag, then serial number, then side.
 */
fun DeviceInfo.toHiShortDeviceInfo(): HiShortDeviceInfo = HiShortDeviceInfo(
    this.isPhoneEar, this.serialNumber, this.side.toHiSide()
)

/**
 * A null UsageTime, meaning a device with no reading, becomes WearingTimeStatistics.EMPTY instead
 * of null. Callers can then average or display every entry without null checks.
 */
fun UsageTime?.toWearingTimeStatistics(): WearingTimeStatistics = this?.let {
    WearingTimeStatistics(it.time)
} ?: WearingTimeStatistics.EMPTY

/**
 * The SDK's last reset date is stored in the field named lastFittingDate.
 */
fun WearingTime.toLegacyWearingTimeData() =
    LegacyWearingTimeData(lastFittingDate = this.lastResetDate, secondsSinceLastReset = this.secondsSinceLastReset)

/**
 * The four lifecycle states map in order. For example, STARTING becomes CONNECTING and STOPPING
 * becomes DISCONNECTING.
 */
fun DeviceState.toHiState(): HiState = when (this) {
    DeviceState.STOPPED -> HiState.DISCONNECTED
    DeviceState.STARTING -> HiState.CONNECTING
    DeviceState.RUNNING -> HiState.CONNECTED
    DeviceState.STOPPING -> HiState.DISCONNECTING
}

/**
 * Inside the Factory and Fitted branches, the smart cast makes this.toHiProgramType() resolve to
 * the more specific extension declared below, not to this function. If the cast were lost, the
 * call would recurse until the stack overflows.
 */
fun ProgramType.toHiProgramType(): HiProgramType = when (this) {
    is ProgramType.Custom -> HiProgramType.Custom(this.name)
    is ProgramType.Factory -> this.toHiProgramType()
    is ProgramType.Fitted -> this.toHiProgramType()
    is ProgramType.OptionalApp -> HiProgramType.OptionalAppProgram(this.name)
}

/**
 * A program without streaming source info gets a null streaming source type. A blank custom name
 * (the SDK's answer for a program never renamed) counts as none, as in the SDK's own description.
 */
fun Program.toHiProgram(): HiProgram =
    HiProgram(
        id = this.id,
        customName = this.customName?.takeIf { it.isNotBlank() },
        programType = this.type.toHiProgramType(),
        streamingSourceType = this.streamingSourceInfo?.sourceType?.toHiStreamingSourceType(),
        baseProgramType = this.getBaseHiProgramType(),
        canBeDeleted = this.canDelete
    )

/**
 * This reports the fitted program a program derives from, but returns null when that base is the
 * same as the program's own fitted type.
 */
private fun Program.getBaseHiProgramType(): HiProgramType.Fitted? {
    // The safe cast yields null for Custom, Factory and OptionalApp types. In that case the
    // comparison is true only when baseProgramType is also null, so a non-Fitted program with a
    // base keeps it. For example, a Fitted MUSIC program with base MUSIC gives null, while a
    // Fitted MUSIC program with base AUTO gives AUTO.
    val baseProgramType = if ((type as? ProgramType.Fitted)?.type == this.baseProgramType) {
        null // when the type and base type are the same, treat it like not set
    } else {
        this.baseProgramType
    }
    // Base types go through the same FittedProgramType mapping as program types, so an unlisted
    // base type becomes Fitted.UNDEFINED.
    return baseProgramType?.toHiProgramType()
}

/**
 * This is exhaustive and one-to-one, including NONE. That keeps NONE distinct from the null that
 * toHiProgram uses when there is no streaming source info at all.
 */
fun StreamingSourceType.toHiStreamingSourceType(): HiStreamingSourceType = when (this) {
    StreamingSourceType.TV_CONNECTOR -> HiStreamingSourceType.TV_CONNECTOR
    StreamingSourceType.BLUETOOTH_A2DP -> HiStreamingSourceType.BLUETOOTH_A2DP
    StreamingSourceType.MEDIA_STREAMER -> HiStreamingSourceType.MEDIA_STREAMER
    StreamingSourceType.ROGER_ADULT_03 -> HiStreamingSourceType.ROGER_ADULT_03
    StreamingSourceType.ROGER_SCHOOL_02 -> HiStreamingSourceType.ROGER_SCHOOL_02
    StreamingSourceType.AIR_STREAM_MIC -> HiStreamingSourceType.AIR_STREAM_MIC
    StreamingSourceType.BLUETOOTH_HFP -> HiStreamingSourceType.BLUETOOTH_HFP
    StreamingSourceType.AUDIO_BROADCAST -> HiStreamingSourceType.AUDIO_BROADCAST
    StreamingSourceType.NONE -> HiStreamingSourceType.NONE
}

/**
 * Most labels map to the constant with the same name. The last group falls into UNKNOWN, so
 * mapping back from HiPrivateLabel cannot recover which SDK label it came from.
 */
fun PrivateLabel.toHiPrivateLabel(): HiPrivateLabel = when (this) {
    PrivateLabel.NO -> HiPrivateLabel.NO
    PrivateLabel.NHS -> HiPrivateLabel.NHS
    PrivateLabel.LAPPERRE -> HiPrivateLabel.LAPPERRE
    PrivateLabel.SPEC_SAVER -> HiPrivateLabel.SPEC_SAVER
    PrivateLabel.COSTCO -> HiPrivateLabel.COSTCO
    PrivateLabel.ARGOSY -> HiPrivateLabel.ARGOSY
    PrivateLabel.ISTOK -> HiPrivateLabel.ISTOK
    PrivateLabel.SELECTIC -> HiPrivateLabel.SELECTIC
    PrivateLabel.NOVA_SENSE -> HiPrivateLabel.NOVA_SENSE
    PrivateLabel.AMPLIFON -> HiPrivateLabel.AMPLIFON
    PrivateLabel.COSTCO_KIRKLAND -> HiPrivateLabel.COSTCO_KIRKLAND
    PrivateLabel.RELATE -> HiPrivateLabel.RELATE
    // These SDK labels have no app counterpart and are treated as UNKNOWN, which also affects the
    // whitelist check in toDiscoveredHi.
    PrivateLabel.MIRACLE_EAR,
    PrivateLabel.VISTA,
    PrivateLabel.HANSATON,
    PrivateLabel.UNKNOWN -> HiPrivateLabel.UNKNOWN
}

/**
 * This is exhaustive and maps every distributor to the constant with the same name, with no
 * collapsing.
 */
fun Distributor.toHiDistributor(): HiDistributor = when (this) {
    Distributor.NONE -> HiDistributor.NONE
    Distributor.PHONAK -> HiDistributor.PHONAK
    Distributor.UNITRON -> HiDistributor.UNITRON
    Distributor.KIND -> HiDistributor.KIND
    Distributor.LAPPERRE -> HiDistributor.LAPPERRE
    Distributor.NHS -> HiDistributor.NHS
    Distributor.QUEBEC -> HiDistributor.QUEBEC
    Distributor.SPEC_SAVER -> HiDistributor.SPEC_SAVER
    Distributor.VIA -> HiDistributor.VIA
    Distributor.LAPPERRE_BRAND -> HiDistributor.LAPPERRE_BRAND
    Distributor.UNITRON_GENERIC_PL -> HiDistributor.UNITRON_GENERIC_PL
    Distributor.COSTCO -> HiDistributor.COSTCO
    Distributor.ARGOSY_BRAND -> HiDistributor.ARGOSY_BRAND
    Distributor.ISTOK -> HiDistributor.ISTOK
    Distributor.BALANCE -> HiDistributor.BALANCE
    Distributor.VA -> HiDistributor.VA
    Distributor.AUDIO_NOVA -> HiDistributor.AUDIO_NOVA
    Distributor.ADVANCED_BIONICS -> HiDistributor.ADVANCED_BIONICS
    Distributor.AMPLIFON -> HiDistributor.AMPLIFON
    Distributor.UHCH -> HiDistributor.UHCH
    Distributor.UNKNOWN -> HiDistributor.UNKNOWN
    Distributor.MIRACLE_EAR -> HiDistributor.MIRACLE_EAR
}

/**
 * Both UNKNOWN and UNDEFINED become UNDEFINED, so the app cannot tell them apart.
 */
fun MainBrand.toHiMainBrand(): HiMainBrand = when (this) {
    MainBrand.UNKNOWN, MainBrand.UNDEFINED -> HiMainBrand.UNDEFINED
    MainBrand.PHONAK -> HiMainBrand.PHONAK
    MainBrand.UNITRON -> HiMainBrand.UNITRON
    MainBrand.ADVANCED_BIONICS -> HiMainBrand.ADVANCED_BIONICS
    MainBrand.HANSATON -> HiMainBrand.HANSATON
    MainBrand.VISTA -> HiMainBrand.VISTA
    MainBrand.SENNHEISER -> HiMainBrand.SENNHEISER
}

/**
 * Only the wrapped FactoryProgramType is mapped. The one naming difference is that
 * DNN_NOISE_REDUCTION becomes DNNNOISEREDUCTION.
 */
fun ProgramType.Factory.toHiProgramType(): HiProgramType.Factory = when (this.type) {
    FactoryProgramType.RESTAURANT -> HiProgramType.Factory.RESTAURANT
    FactoryProgramType.MUSIC -> HiProgramType.Factory.MUSIC
    FactoryProgramType.TV -> HiProgramType.Factory.TV
    FactoryProgramType.DNN_NOISE_REDUCTION -> HiProgramType.Factory.DNNNOISEREDUCTION
}

/**
 * This unwraps the fitted type and delegates, so Fitted programs and base program types share one
 * mapping.
 */
fun ProgramType.Fitted.toHiProgramType(): HiProgramType.Fitted = this.type.toHiProgramType()

/**
 * The trailing else catches any FittedProgramType not listed, including values the SDK adds later,
 * and maps it to Fitted.UNDEFINED. A new SDK value therefore compiles but shows as undefined until
 * it gets its own branch.
 */
fun FittedProgramType.toHiProgramType(): HiProgramType.Fitted = when (this) {
    FittedProgramType.UNDEFINED -> HiProgramType.Fitted.UNDEFINED
    FittedProgramType.AUTO -> HiProgramType.Fitted.AUTO
    FittedProgramType.MUTE -> HiProgramType.Fitted.MUTE
    FittedProgramType.SPEECH_IN_QUIET -> HiProgramType.Fitted.SPEECH_IN_QUIET
    FittedProgramType.SPEECH_TV_I_COM_FM_MIC -> HiProgramType.Fitted.SPEECH_TV_I_COM_FM_MIC
    FittedProgramType.SPEECH_TV_I_COM_MIC -> HiProgramType.Fitted.SPEECH_TV_I_COM_MIC
    FittedProgramType.SPEECH_IN_NOISE -> HiProgramType.Fitted.SPEECH_IN_NOISE
    FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE -> HiProgramType.Fitted.SPEECH_IN_VERY_LOUD_NOISE
    FittedProgramType.MUSIC -> HiProgramType.Fitted.MUSIC
    FittedProgramType.MUSIC_I_COM_MIC -> HiProgramType.Fitted.MUSIC_I_COM_MIC
    FittedProgramType.MUSIC_FM_MIC -> HiProgramType.Fitted.MUSIC_FM_MIC
    FittedProgramType.PHONE -> HiProgramType.Fitted.PHONE
    FittedProgramType.PHONE_T_COIL_MIC -> HiProgramType.Fitted.PHONE_T_COIL_MIC
    FittedProgramType.PHONE_CLICK_N_TALK_MIC -> HiProgramType.Fitted.PHONE_CLICK_N_TALK_MIC
    FittedProgramType.SCHOOL_FM_MIC -> HiProgramType.Fitted.SCHOOL_FM_MIC
    FittedProgramType.CALM_SITUATION_FM -> HiProgramType.Fitted.CALM_SITUATION_FM
    FittedProgramType.PHONE_FM_MIC -> HiProgramType.Fitted.PHONE_FM_MIC
    FittedProgramType.TV_FM_MIC -> HiProgramType.Fitted.TV_FM_MIC
    FittedProgramType.COMFORT_IN_NOISE -> HiProgramType.Fitted.COMFORT_IN_NOISE
    FittedProgramType.MANUAL_DIRECTION -> HiProgramType.Fitted.MANUAL_DIRECTION
    FittedProgramType.REVERBERANT_ROOM_QUIET -> HiProgramType.Fitted.REVERBERANT_ROOM_QUIET
    FittedProgramType.CUSTOM -> HiProgramType.Fitted.CUSTOM
    FittedProgramType.TV_T_COIL_MIC -> HiProgramType.Fitted.TV_T_COIL_MIC
    FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC
    FittedProgramType.MEASUREMENT -> HiProgramType.Fitted.MEASUREMENT
    FittedProgramType.NO_PROGRAM -> HiProgramType.Fitted.NO_PROGRAM
    FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE -> HiProgramType.Fitted.COMFORT_IN_VERY_LOUD_NOISE
    FittedProgramType.PHONE_I_COM -> HiProgramType.Fitted.PHONE_I_COM
    FittedProgramType.AUTO_STEREO_ZOOM -> HiProgramType.Fitted.AUTO_STEREO_ZOOM
    FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER -> HiProgramType.Fitted.BINAURAL_WIND_NOISE_CANCELLER
    FittedProgramType.SCENARIO_TEST -> HiProgramType.Fitted.SCENARIO_TEST
    FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> HiProgramType.Fitted.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
    FittedProgramType.MUTE_PROGRAM -> HiProgramType.Fitted.MUTE_PROGRAM
    FittedProgramType.QUIET -> HiProgramType.Fitted.QUIET
    FittedProgramType.REVERBERANT_SPEECH -> HiProgramType.Fitted.REVERBERANT_SPEECH
    FittedProgramType.IN_CAR -> HiProgramType.Fitted.IN_CAR
    FittedProgramType.CAR -> HiProgramType.Fitted.CAR
    FittedProgramType.CONV1ON1 -> HiProgramType.Fitted.CONV1ON1
    FittedProgramType.CONV_IN_SMALL_GROUP -> HiProgramType.Fitted.CONV_IN_SMALL_GROUP
    FittedProgramType.CONV_IN_LARGE_GROUP -> HiProgramType.Fitted.CONV_IN_LARGE_GROUP
    FittedProgramType.CONV_IN_NOISE -> HiProgramType.Fitted.CONV_IN_NOISE
    FittedProgramType.CROS_MUTE -> HiProgramType.Fitted.CROS_MUTE
    FittedProgramType.CROS_OMNI -> HiProgramType.Fitted.CROS_OMNI
    FittedProgramType.CROS_BF -> HiProgramType.Fitted.CROS_BF
    FittedProgramType.CROS_BIN_BF -> HiProgramType.Fitted.CROS_BIN_BF
    FittedProgramType.NOISE_NO_SPEECH -> HiProgramType.Fitted.NOISE_NO_SPEECH
    FittedProgramType.OFF_EAR -> HiProgramType.Fitted.OFF_EAR
    FittedProgramType.PHONE_HFP_MONAURAL -> HiProgramType.Fitted.PHONE_HFP_MONAURAL
    FittedProgramType.SPEECH_MEDIA_STREAM -> HiProgramType.Fitted.SPEECH_MEDIA_STREAM
    FittedProgramType.MUSIC_MEDIA_STREAM -> HiProgramType.Fitted.MUSIC_MEDIA_STREAM
    FittedProgramType.MEDIA_SENSE_OS -> HiProgramType.Fitted.MEDIA_SENSE_OS
    FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS -> HiProgramType.Fitted.SPEECH_IN_MEDIA_SENSE_OS
    FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS -> HiProgramType.Fitted.MUSIC_IN_MEDIA_SENSE_OS
    FittedProgramType.PHONE_HFP_BINAURAL -> HiProgramType.Fitted.PHONE_HFP_BINAURAL
    FittedProgramType.ROGER_DM -> HiProgramType.Fitted.ROGER_DM
    FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> HiProgramType.Fitted.PHONE_T_COIL_MIC_AMBIENT_BALANCE
    FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
    FittedProgramType.AIR_STREAM_MIC -> HiProgramType.Fitted.AIR_STREAM_MIC
    FittedProgramType.SPEECH_FROM_MASK -> HiProgramType.Fitted.SPEECH_FROM_MASK
    FittedProgramType.ACOUSTIC_TELEVISION -> HiProgramType.Fitted.ACOUSTIC_TELEVISION
    FittedProgramType.TRANSPORTATION -> HiProgramType.Fitted.TRANSPORTATION
    FittedProgramType.MUSIC_V2 -> HiProgramType.Fitted.MUSIC_V2
    FittedProgramType.LOUD_RESTAURANT -> HiProgramType.Fitted.LOUD_RESTAURANT
    FittedProgramType.QUIET_RESTAURANT -> HiProgramType.Fitted.QUIET_RESTAURANT
    FittedProgramType.OUTDOORS -> HiProgramType.Fitted.OUTDOORS
    FittedProgramType.SELF_TEST -> HiProgramType.Fitted.SELF_TEST
    FittedProgramType.LEAKAGE_TEST_A_V_OPENED -> HiProgramType.Fitted.LEAKAGE_TEST_A_V_OPENED
    FittedProgramType.LEAKAGE_TEST_A_V_CLOSED -> HiProgramType.Fitted.LEAKAGE_TEST_A_V_CLOSED
    FittedProgramType.DNN_NOISE_REDUCTION -> HiProgramType.Fitted.DNN_NOISE_REDUCTION
    FittedProgramType.SPEECH_PRO -> HiProgramType.Fitted.SPEECH_PRO
    FittedProgramType.CONV_IN_LOUD_NOISE -> HiProgramType.Fitted.CONV_IN_LOUD_NOISE
    FittedProgramType.CONV_IN_LOUD_NOISE_V2 -> HiProgramType.Fitted.CONV_IN_LOUD_NOISE_V2
    FittedProgramType.DYNAMIC_CAR -> HiProgramType.Fitted.DYNAMIC_CAR
    FittedProgramType.DYNAMIC_CAR_V2 -> HiProgramType.Fitted.DYNAMIC_CAR_V2
    FittedProgramType.IN_CAR_BF -> HiProgramType.Fitted.IN_CAR_BF
    FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> HiProgramType.Fitted.FEEDBACK_TEST_TFM_AV_OPEN
    FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> HiProgramType.Fitted.FEEDBACK_TEST_TFM_AV_CLOSED
    FittedProgramType.TINNITUS -> HiProgramType.Fitted.TINNITUS
    else -> HiProgramType.Fitted.UNDEFINED
}

/**
 * Sides whose result yields no value are left out of the returned map, so callers must handle a
 * missing LEFT or RIGHT key.
 */
fun Map<PairedDevice, AsyncResult<BatteryRemainingUsageTime, SMError>>.toRemainingUsageData() =
    mapSideFeature { status ->
        RemainingUsageTimeData(
            rut = status.time,
            quality = when (status.quality) {
                // An INVALID quality is passed along rather than filtered, so the rut value should
                // be read together with its quality.
                BatteryRemainingUsageTimeQuality.INVALID -> RemainingUsageTimeQuality.INVALID
                BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> RemainingUsageTimeQuality.LOW
                BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> RemainingUsageTimeQuality.HIGH
            }
        )
    }

fun DoubleTapActionStatus.toDoubleTapAction(): DoubleTapAction {
    return when (this) {
        DoubleTapActionStatus.NONE -> DoubleTapAction.NONE
        DoubleTapActionStatus.STREAMING_PAUSE_RESUME -> DoubleTapAction.STREAMPAUSERESUME
        DoubleTapActionStatus.VOICE_ASSISTANT -> DoubleTapAction.VOICEASSISTANT
    }
}

/**
 * The names run in opposite directions. A FIRM tap means LOW sensor sensitivity and a GENTLE tap
 * means HIGH sensitivity.
 */
fun TapSensitivityStatus.toTapSensitivity(): TapSensitivity {
    return when (this) {
        // The reverse mapping in toTapSensitivityStatuses uses the same pairs, so LOW read back
        // from a device shows as FIRM.
        TapSensitivityStatus.FIRM -> TapSensitivity.LOW
        TapSensitivityStatus.NORMAL -> TapSensitivity.MEDIUM
        TapSensitivityStatus.GENTLE -> TapSensitivity.HIGH
    }
}

/**
 * A success maps the two states directly. A failure goes through mapToDeviceFeatureStatus, so an
 * unsupported or disconnected device reads as DISABLED rather than ERROR.
 */
fun AsyncResult<AutoOnState, SMError>.toAutoOnStatus(): DeviceFeatureValue =
    mapToDeviceFeatureStatus {
        when (it) {
            AutoOnState.ENABLED -> DeviceFeatureValue.ENABLED
            AutoOnState.DISABLED -> DeviceFeatureValue.DISABLED
        }
    }

/**
 * This follows the same pattern as toAutoOnStatus: ENABLED and DISABLED map by name, and failures
 * use the shared classifier.
 */
fun AsyncResult<HfpWideBandState, SMError>.toBluetoothConfigurationStatus(): DeviceFeatureValue =
    mapToDeviceFeatureStatus {
        when (it) {
            HfpWideBandState.ENABLED -> DeviceFeatureValue.ENABLED
            HfpWideBandState.DISABLED -> DeviceFeatureValue.DISABLED
        }
    }

/**
 * NotAvailable still counts as supported here, whereas the per-side map below turns NotAvailable
 * into false.
 */
fun FeatureState.isSupported() = this !is FeatureState.NotSupported

/**
 * Only Available gives true. Because keys are replaced by their HiSide, two devices on the same
 * side collapse into one entry, and the one iterated last wins.
 */
fun Map<PairedDevice, FeatureState>.toDeviceFeatureStatusForFeatureStatePerSide(): Map<HiSide, Boolean> =
    mapValues {
        // This is exhaustive over the sealed FeatureState, so a new state fails compilation until
        // it is given a boolean.
        when (it.value) {
            FeatureState.Available -> true
            FeatureState.NotSupported -> false
            is FeatureState.NotAvailable -> false
        }
    }.mapKeys { it.key.side.toHiSide() }


/**
 * The SDK's INACTIVE and ACTIVE are translated into DISABLED and ENABLED; failures use the shared
 * classifier.
 */
fun AsyncResult<BluetoothClassicPairingActivationState, SMError>.toBluetoothClassicPairingConfigurationStatus(): DeviceFeatureValue =
    mapToDeviceFeatureStatus {
        when (it) {
            BluetoothClassicPairingActivationState.INACTIVE -> DeviceFeatureValue.DISABLED
            BluetoothClassicPairingActivationState.ACTIVE -> DeviceFeatureValue.ENABLED
        }
    }

/**
 * This follows the same pattern as toAutoOnStatus, with the return type inferred as
 * DeviceFeatureValue.
 */
fun AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>.toAcceptEndCallOrAcceptStreamStatus() =
    mapToDeviceFeatureStatus {
        when (it) {
            AcceptEndCallOrAcceptStreamState.ENABLED -> DeviceFeatureValue.ENABLED
            AcceptEndCallOrAcceptStreamState.DISABLED -> DeviceFeatureValue.DISABLED
        }
    }

/**
 * This is the shared failure classifier for single-device feature reads. A success goes to the
 * caller's mapper. A failure is classified by its InvalidRequestReason: unsupported,
 * CrosType-unsupported, streaming-program and not-connected reasons give DISABLED; Mismatch gives
 * MISMATCH; OperationInProgress gives READING.
 */
private fun <T> AsyncResult<T, SMError>.mapToDeviceFeatureStatus(
    success: (T) -> DeviceFeatureValue
): DeviceFeatureValue {
    // An error that is not an InvalidRequest makes the safe cast null, so it falls into the else
    // branch.
    return when (this) {
        is AsyncResult.Success -> success(this.result)
        is AsyncResult.Failure -> when ((error as? SMError.InvalidRequest)?.reason) {
            is InvalidRequestReason.UnsupportedWhileDeviceIsInStreamingProgram,
            is InvalidRequestReason.UnsupportedForCrosDevice,
            is InvalidRequestReason.Unsupported,
            is InvalidRequestReason.NotConnected -> DeviceFeatureValue.DISABLED

            is InvalidRequestReason.Mismatch -> DeviceFeatureValue.MISMATCH
            is InvalidRequestReason.OperationInProgress -> DeviceFeatureValue.READING
            else -> {
                // A ConnectionFailure reads as DISABLED, the same as not connected, and anything
                // else is ERROR. For example, an InvalidRequest with an unlisted reason becomes
                // ERROR.
                if (error is SMError.ConnectionFailure) DeviceFeatureValue.DISABLED else DeviceFeatureValue.ERROR
            }
        }
    }
}

/**
 * This folds a per-device result map into a per-side map. Entries for which toValueOrNull gives
 * null are skipped, and the mapper is called only on values that are present.
 */
private fun <T, R> Map<PairedDevice, AsyncResult<T, SMError>>.mapSideFeature(
    valueMapper: (T) -> R,
): Map<HiSide, R> =
    mapNotNull {
        // Keys are reduced to their side, so if two paired devices share a side, toMap keeps the
        // one iterated last.
        val key = it.key.side.toHiSide()
        // The mapper never sees a missing value. For example, {left: value NONE, right: no value}
        // gives {LEFT: mapped NONE}.
        it.value.toValueOrNull()?.let { value -> key to valueMapper(value) }
    }.toMap()

fun Map<PairedDevice, AsyncResult<DoubleTapAction, SMError>>.toDoubleTapActionStatuses(): Map<HiSide, DoubleTapActionStatus> =
    mapSideFeature {
        when (it) {
            DoubleTapAction.NONE -> DoubleTapActionStatus.NONE
            DoubleTapAction.STREAMPAUSERESUME -> DoubleTapActionStatus.STREAMING_PAUSE_RESUME
            DoubleTapAction.VOICEASSISTANT -> DoubleTapActionStatus.VOICE_ASSISTANT
        }
    }

/**
 * This mirrors toTapSensitivity, so LOW becomes FIRM and HIGH becomes GENTLE.
 */
fun Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>.toTapSensitivityStatuses(): Map<HiSide, TapSensitivityStatus> =
    mapSideFeature {
        when (it) {
            TapSensitivity.LOW -> TapSensitivityStatus.FIRM
            TapSensitivity.MEDIUM -> TapSensitivityStatus.NORMAL
            TapSensitivity.HIGH -> TapSensitivityStatus.GENTLE
        }
    }

/**
 * The identity mapper only re-keys the strings by side and drops devices without a value.
 */
fun Map<PairedDevice, AsyncResult<String, SMError>>.toRendezvous(): Map<HiSide, String> =
    mapSideFeature { it }

/**
 * Both checks use negated comparisons, so a NaN bound also returns null, because every comparison
 * with NaN is false. For example, 0.0..0.0 and 5.0..1.0 give null, while -10.0..10.0 keeps its
 * steps.
 */
fun Range<Double>.toPropertyRange(): PropertyRange? {
    // Only ascending ranges with finite bounds are valid.
    if (!(min < max)) return null
    // An infinite bound has an absolute value greater than Double.MAX_VALUE, so it fails this
    // test.
    if (!(abs(min) <= Double.MAX_VALUE && abs(max) <= Double.MAX_VALUE)) return null
    return PropertyRange(valueFrom = min, valueTo = max, numberOfSteps = steps)
}

/**
 * The range a control reads until the device reports one; it has no steps.
 */
val EMPTY_PROPERTY_RANGE = PropertyRange(valueFrom = 0.0, valueTo = 0.0, numberOfSteps = 0)

/**
 * LOCKED is reported the same as NOT_INSTALLED, so the app does not see a locked state.
 */
fun RogerLicenseStatus.toRogerLicenseInfoState(): RogerLicenseState = when (this) {
    RogerLicenseStatus.BOOKED -> RogerLicenseState.BOOKED
    RogerLicenseStatus.INSTALLED -> RogerLicenseState.INSTALLED
    RogerLicenseStatus.NOT_INSTALLED -> RogerLicenseState.NOT_INSTALLED
    RogerLicenseStatus.LOCKED -> RogerLicenseState.NOT_INSTALLED
}


/**
 * Each of the two license statuses is mapped on its own with the same state mapper.
 */
fun RogerLicenseInfo.toRogerLicenseInformation(): RogerLicenseInformation =
    RogerLicenseInformation(
        adultStatus = adultStatus.toRogerLicenseInfoState(),
        schoolStatus = schoolStatus.toRogerLicenseInfoState()
    )


/**
 * Unlike mapSideFeature, every entry is kept. If two devices share a side, the later one
 * overwrites the earlier.
 */
fun Map<PairedDevice, RogerLicenseInfo>.toRogerLicenseInfo(): Map<HiSide, RogerLicenseInformation> =
    map { (key, value) -> key.side.toHiSide() to value.toRogerLicenseInformation() }.toMap()

/**
 * Stopping is split by its reason into three distinct ended states, while the final Stopped state
 * becomes Finished. A Started conference carries its mapped type, and VerifyingPin carries its pin
 * code.
 */
fun ConferenceState.toRemoteSupportConferenceState(): RemoteSupportConferenceState = when (this) {
    is ConferenceState.Started -> RemoteSupportConferenceState.Connected(type.toRemoteSupportConferenceType())
    is ConferenceState.VerifyingPin -> RemoteSupportConferenceState.VerifyPin(pinCode)
    is ConferenceState.Stopping -> when (reason) {
        is ConferenceStoppingReason.ClientHungUp -> RemoteSupportConferenceState.StoppedByUserHangUp
        is ConferenceStoppingReason.HcpHungUp -> RemoteSupportConferenceState.StoppedByHcp
        is ConferenceStoppingReason.Error -> RemoteSupportConferenceState.StoppedByError
    }

    // A restart is shown the same as a first start.
    ConferenceState.Restarting, ConferenceState.Starting -> RemoteSupportConferenceState.Starting
    ConferenceState.Stopped -> RemoteSupportConferenceState.Finished
}

/**
 * This is a one-to-one exhaustive mapping of the two conference types.
 */
fun ConferenceType.toRemoteSupportConferenceType(): RemoteSupportConferenceType = when (this) {
    ConferenceType.AUDIO_VIDEO -> RemoteSupportConferenceType.AUDIO_VIDEO
    ConferenceType.DATA_ONLY -> RemoteSupportConferenceType.DATA_ONLY
}

/**
 * STOPPING collapses into STOPPED here, unlike toHiComponentState, which keeps each state's name.
 */
fun ServiceState.toRemoteSupportFittingState(): RemoteSupportFittingState = when (this) {
    ServiceState.RUNNING -> RemoteSupportFittingState.STARTED
    ServiceState.STARTING -> RemoteSupportFittingState.STARTING
    ServiceState.STOPPED, ServiceState.STOPPING  -> RemoteSupportFittingState.STOPPED
}

/**
 * This is the inverse of toCameraOrientation; the two must stay in step.
 */
fun CameraOrientation.toRemoteSupportConferenceCameraType(): RemoteSupportConferenceCameraType =
    when (this) {
        CameraOrientation.FRONT -> RemoteSupportConferenceCameraType.FRONT
        CameraOrientation.BACK -> RemoteSupportConferenceCameraType.BACK
    }

/**
 * Off is split by who turned the video off: a remote-initiated Off becomes OFF_BY_HCP, and a local
 * one becomes OFF_BY_USER.
 */
fun RemoteSupportClientVideoState.toRemoteSupportConferenceVideoState(): RemoteSupportConferenceVideoState =
    when (this) {
        is RemoteSupportClientVideoState.Off -> when (isRemoteInitiated) {
            true -> RemoteSupportConferenceVideoState.OFF_BY_HCP
            false -> RemoteSupportConferenceVideoState.OFF_BY_USER
        }

        RemoteSupportClientVideoState.On -> RemoteSupportConferenceVideoState.ON
    }

/**
 * This mirrors toRemoteSupportConferenceCameraType, so a camera choice survives the round trip.
 */
fun RemoteSupportConferenceCameraType.toCameraOrientation(): CameraOrientation = when (this) {
    RemoteSupportConferenceCameraType.FRONT -> CameraOrientation.FRONT
    RemoteSupportConferenceCameraType.BACK -> CameraOrientation.BACK
}

/**
 * Signal strength and carrier are copied unchanged; only the connectivity type is translated.
 */
fun InternetConnectivityInfo.toConnectionInfo(): ConnectionInfo = ConnectionInfo(
    connectionType = connectionType.toConnectionType(),
    signalStrength = signalStrength,
    carrier = carrier
)

/**
 * OTHER and ETHERNET both become ConnectionType.OTHER, because this target type has no wired
 * entry.
 */
fun InternetConnectivityType.toConnectionType(): ConnectionType = when (this) {
    InternetConnectivityType.INTERRUPTED -> ConnectionType.INTERRUPTED
    InternetConnectivityType.TWO_G -> ConnectionType.TWO_G
    InternetConnectivityType.THREE_G -> ConnectionType.THREE_G
    InternetConnectivityType.FOUR_G -> ConnectionType.FOUR_G
    InternetConnectivityType.FIVE_G -> ConnectionType.FIVE_G
    InternetConnectivityType.WIFI -> ConnectionType.WIFI
    InternetConnectivityType.OTHER,
    InternetConnectivityType.ETHERNET -> ConnectionType.OTHER
}

/**
 * Unlike toConnectionType, Ethernet stays distinct, while OTHER and INTERRUPTED are reported as
 * cellular radio types. For example, ETHERNET becomes Ethernet here but OTHER in toConnectionType.
 */
fun InternetConnectivityType.toNetworkType(): NetworkType = when (this) {
    InternetConnectivityType.INTERRUPTED -> NetworkType.Cellular(NetworkType.CellularRadioType.INTERRUPTED)
    InternetConnectivityType.TWO_G -> NetworkType.Cellular(NetworkType.CellularRadioType.TWO_G)
    InternetConnectivityType.THREE_G -> NetworkType.Cellular(NetworkType.CellularRadioType.THREE_G)
    InternetConnectivityType.FOUR_G -> NetworkType.Cellular(NetworkType.CellularRadioType.FOUR_G)
    InternetConnectivityType.FIVE_G -> NetworkType.Cellular(NetworkType.CellularRadioType.FIVE_G)
    InternetConnectivityType.WIFI -> NetworkType.Wifi
    InternetConnectivityType.OTHER -> NetworkType.Cellular(NetworkType.CellularRadioType.OTHER)
    InternetConnectivityType.ETHERNET -> NetworkType.Ethernet
}

/**
 * This returns the result of the first Success in the map's iteration order, or null if no device
 * succeeded. Failures are ignored.
 */
internal fun <T> Map<DeviceInfo, AsyncResult<T, *>>.extractSuccessResultOrNull(): T? =
    values.firstNotNullOfOrNull { it as? AsyncResult.Success }?.result

/**
 * Any success beats any failure. For example, {left: Failure, right: Success(5)} gives
 * Success(mapper(5)). With no success, the first failure's error is converted by toFailReason. An
 * empty map gives Fail(EMPTY_DATA).
 */
internal fun <T, R, E : SMError> Map<DeviceInfo, AsyncResult<T, E>>.extractSuccessOrFailUseCaseResult(
    mapper: (T) -> R
): UseCaseResult<R, HiFailReason> =
    extractFirstSuccess()?.let { success ->
        UseCaseResult.Success(mapper(success.result))
    } ?: extractFirstFailure()?.error?.let {
        // This runs only when no entry succeeded. The mapper is never called on this path.
        UseCaseResult.Fail(it.toFailReason())
    } ?: UseCaseResult.Fail(HiFailReason.EMPTY_DATA)

/**
 * Iteration order of the map decides which success is picked when several devices succeed.
 */
private fun <T, E : SMError> Map<DeviceInfo, AsyncResult<T, E>>.extractFirstSuccess(): AsyncResult.Success<T, E>? =
    values.firstNotNullOfOrNull { it as? AsyncResult.Success }

/**
 * This is used only after extractFirstSuccess has found nothing.
 */
private fun <T, E : SMError> Map<DeviceInfo, AsyncResult<T, E>>.extractFirstFailure(): AsyncResult.Failure<T, E>? =
    values.firstNotNullOfOrNull { it as? AsyncResult.Failure }

/**
 * The numbering starts with Sunday at 1 and ends with Saturday at 7, like java.util.Calendar's
 * DAY_OF_WEEK constants, not java.time where Monday is 1.
 */
fun Int.convertIntToSdkDayOfWeek() =
    when (this) {
        // Any value outside 1..7, such as 0 or 8, falls to the else branch and throws
        // IllegalArgumentException.
        1 -> DayOfWeek.SUNDAY
        2 -> DayOfWeek.MONDAY
        3 -> DayOfWeek.TUESDAY
        4 -> DayOfWeek.WEDNESDAY
        5 -> DayOfWeek.THURSDAY
        6 -> DayOfWeek.FRIDAY
        7 -> DayOfWeek.SATURDAY
        else -> throw IllegalArgumentException("The week days are in range from 1 to 7 (includes both) but '$this' was used ")
    }



/**
 * Each device without usage time gets EMPTY statistics instead of being dropped. If two keys map
 * to equal HiShortDeviceInfo values, toMap keeps the later one.
 */
fun Map<DeviceInfo, UsageTime?>.toWearingTimeStatisticsMap(): Map<HiShortDeviceInfo, WearingTimeStatistics> =
    map {
        // The null-receiver overload of toWearingTimeStatistics is what lets the nullable value be
        // converted here.
        Pair(it.key.toHiShortDeviceInfo(), it.value.toWearingTimeStatistics())
    }.toMap()

/**
 * This averages the time of all entries and truncates the result to an Int. For example, 3600 and
 * 1800 give 2700. An empty map averages to NaN, which toInt turns into 0.
 */
fun Map<HiShortDeviceInfo, WearingTimeStatistics>.toFitnessMetric(): FitnessMetric {
    // The last two constructor arguments are passed positionally as null after the named ones, so
    // their order must match FitnessMetric.Common.
    return FitnessMetric.Common(
        category = FitnessMetricCategory.WEARING_TIME,
        value = map { it.value.time }.average().toInt(),
        null,
        null
    )
}

/**
 * The total and per-base-type slot limits are copied as they are.
 */
fun PersistableCustomProgramsLimit.toPersistedCustomProgramsInformation() = PersistedCustomProgramSlots(
    total = this.total,
    perBaseType = this.perBaseType,
)

/**
 * This is a one-to-one exhaustive mapping, used wherever a CrosIdentification value is present;
 * callers substitute NO_CROS when it is null.
 */
fun CrosIdentification.toCrosType(): CrosType = when (this) {
    CrosIdentification.NO_CROS -> CrosType.NO_CROS
    CrosIdentification.CROS_TX -> CrosType.CROS_TX
    CrosIdentification.CROS_RX -> CrosType.CROS_RX
}

/**
 * An empty map means no component is reporting, and gives null rather than a status.
 */
fun Map<String, FirmwareUpdateState>.toOtaFirmwareUpdateStatus(): OtaComponentUpdateStatus? = if (isEmpty()) {
    null
} else {
    // Each component's state is mapped, and the mapped status with the highest severity is
    // returned. For example, one IDLE and one IN_PROGRESS component give whichever of the two has
    // the greater severity. UNKNOWN is treated as INTERRUPTED.
    values.map {
        when (it) {
            FirmwareUpdateState.IN_PROGRESS -> OtaComponentUpdateStatus.IN_PROGRESS
            FirmwareUpdateState.IDLE -> OtaComponentUpdateStatus.IDLE
            FirmwareUpdateState.INTERRUPTED, FirmwareUpdateState.UNKNOWN -> OtaComponentUpdateStatus.INTERRUPTED
        }
    }.distinct().maxByOrNull { it.severity }
}

/**
 * The BroadcastAudioInfo constructor is called positionally, so the argument order has to follow
 * its parameters exactly. Only the advertiser address type is translated; the other fields pass
 * through.
 */
fun BroadcastInfo.toBroadcastAudioInfo(): BroadcastAudioInfo {
    return BroadcastAudioInfo(
        broadcastCode,
        broadcastId,
        broadcastName,
        when (advertiserAddressType) {
            // This is exhaustive over AdvertiserType, so a new advertiser kind fails compilation
            // until it is mapped.
            AdvertiserType.PUBLIC -> AdvertiserAddressType.PUBLIC
            AdvertiserType.RANDOM -> AdvertiserAddressType.RANDOM
        },
        advertiserAddress,
        subgroupIndex,
        syncImmediately,
    )
}
