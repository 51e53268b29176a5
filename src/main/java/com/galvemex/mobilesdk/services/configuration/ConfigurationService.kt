package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.mobilesdk.services.configuration.boottimestamp.BootTimestampFeature
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.mobilesdk.services.configuration.countrycode.CountryCodeFeature
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.mobilesdk.services.configuration.doubletapcontrol.DoubleTapActionFeature
import com.galvemex.mobilesdk.services.configuration.flightmodeactivation.FlightModeActivationFeature
import com.galvemex.mobilesdk.services.configuration.hearsystemidfeature.HearingSystemIdFeature
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.mobilesdk.services.configuration.ibeacon.IBeaconFeature
import com.galvemex.mobilesdk.services.configuration.rendezvousid.RendezvousIdFeature
import com.galvemex.mobilesdk.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.mobilesdk.services.configuration.tabsensitivity.TapSensitivityFeature

import kotlin.ReplaceWith

/**
 * Handles device features related with configuration and permission settings.
 */
public interface ConfigurationService : DeviceService {

    /**
     * Enables or disables Bluetooth pairing on the hearing system.
     * You should enable pairing before starting a pairing process, and disable it to clear the pairing mode configuration.
     */
    public val bluetoothClassicPairingAvailabilityFeature: BluetoothClassicPairingAvailabilityFeature

    /**
     * Configures the Bluetooth connection mode on a hearing system.
     */
    public val bluetoothClassicPairingConfigurationFeature: BluetoothClassicPairingConfigurationFeature

    /**
     * Enables or disables BLE pairing and configures the BLE connection mode on a hearing system.
     */
    public val broadcastAudioActivationStateFeature: BroadcastAudioActivationStateFeature

    /**
     * Allows you to detect the status of the permission to use Broadcast Audio.
     * Will return the value [BroadcastAudioState.allowed] or [BroadcastAudioState.notAllowed]
     * <small>WARNING: This API is experimental and it may be changed in the future without notice.</small>
     */
    public val broadcastAudioFeature: BroadcastAudioFeature

    /**
     * Configures if listening check has to be performed in Ask Me or Automatic mode.
     */
    public val digitalListeningCheckModeFeature: DigitalListeningCheckModeFeature

    /**
     * Legacy accessor for the double tap action configuration.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("doubleTapActionFeature")
    )
    /**
     * Both this accessor and doubleTapActionFeature are abstract, so every implementation must
     * supply both until this one is removed. Removing it from the interface breaks implementations
     * that declare it with override, because override of a member the supertype no longer has does
     * not compile.
     */
    public val doubleTapAction: DoubleTapActionDeviceFeature

    /**
     * Allows you to configure the action bound to the double tap gesture with the Tab Tabtronic device.
     *
     * This requires a Tab Tabtronic device connected.
     *
     * <small>WARNING: This API is experimental and it may be changed in the future without notice.</small>
     */
    public val doubleTapActionFeature: DoubleTapActionFeature

    /**
     * Allows you to configure the single tap response to detection tone to answer incoming calls.
     *
     * This requires a HI device listed as compatible with this feature.
     */
    public val singleTapSensitivityFeature: SingleTapSensitivityFeature

    /**
     * Enables or disables telephone service on a hearing system.
     */
    public val hfpAvailabilityFeature: HfpAvailabilityFeature

    /**
     * Legacy accessor for the HFP wideband configuration.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("hfpWideBandFeature")
    )
    /**
     * The replacement has a different type (HfpWideBandFeature instead of
     * HfpWideBandDeviceFeature), so the IDE quick fix from ReplaceWith changes the type of the
     * expression. Callers that store it in an explicitly typed variable must update that type too.
     */
    public val hfpWideBand: HfpWideBandDeviceFeature

    /**
     * Enables or disables HFP with wideband.
     */
    public val hfpWideBandFeature: HfpWideBandFeature

    /**
     * Enables or disables the Flight Mode.
     * Enabling the Flight Mode disables the wireless connectivity, radio and Bluetooth, and allows some functionality with limited features.
     * This is an experimental feature.
     */
    public val flightModeActivationFeature: FlightModeActivationFeature

    /**
     * Allows you to work with the Exchange Digital Device Configuration process.
     * This requires a HI device listed as compatible with this feature.
     * For further reference, please go to the SDK documentation page.
     *
     */
    public val hearingSystemIdFeature: HearingSystemIdFeature

    /**
     * Legacy accessor for the iBeacon configuration.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("iBeaconFeature")
    )
    /**
     * ReplaceWith names the sibling property iBeaconFeature. The two differ in type, so code that
     * uses members of IBeaconDeviceFeature may not compile after the automatic replacement.
     */
    public val iBeacon: IBeaconDeviceFeature

    /**
     * Enables or disables iBeacon functionality of the accessory.
     * This requires a HI device listed as compatible with this feature.
     */
    public val iBeaconFeature: IBeaconFeature

    /**
     * Legacy accessor for the Rendezvous Identification.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("rendezvousIdFeature")
    )
    /**
     * Keep this in step with rendezvousIdFeature. Both are separate abstract members with
     * different types, and nothing here ties one to the other.
     */
    public val rendezvousId: RendezvousIdDeviceFeature

    /**
     * Allows you to read the Rendezvous Identification that can be used to identify a HI.
     * This requires a HI device listed as compatible with this feature.
     */
    public val rendezvousIdFeature: RendezvousIdFeature

    /**
     * Legacy accessor for the device boot timestamp.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("bootTimestampFeature")
    )
    /**
     * The replacement bootTimestampFeature returns BootTimestampFeature, not
     * BootTimestampDeviceFeature. Migrating callers is a type change, not only a rename.
     */
    public val bootTimestamp: BootTimestampDeviceFeature

    /**
     * Allows you to read the device boot timestamp.
     *
     * This requires a HI device listed as compatible with this feature.
     *
     * <small>WARNING: This API is experimental and it may be changed in the future without notice.</small>
     */
    public val bootTimestampFeature: BootTimestampFeature

    /**
     * Legacy accessor for the device country code.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("countryCodeFeature")
    )
    /**
     * The replacement countryCodeFeature returns CountryCodeFeature rather than this legacy type,
     * so migrating callers changes the type they work with.
     */
    public val countryCode: CountryCodeDeviceFeature

    /**
     * Allows you to configure the device country code.
     * This allows the device to enable or disable certain features based on country compliance.
     *
     * This requires a HI device listed as compatible with this feature.
     *
     * <small>WARNING: This API is experimental and it may be changed in the future without notice.</small>
     */
    public val countryCodeFeature: CountryCodeFeature

    /**
     * Legacy accessor for the tap gesture sensitivity.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("tapSensitivityFeature")
    )
    /**
     * The replacement tapSensitivityFeature returns TapSensitivityFeature rather than this legacy
     * type. Implementations must provide both until this one is removed.
     */
    public val tapSensitivity: TapSensitivityDeviceFeature

    /**
     * Allows you to configure the tap gesture sensitivity on the device.
     *
     * This requires a HI device listed as compatible with this feature.
     *
     */
    public val tapSensitivityFeature: TapSensitivityFeature

    /**
     * Legacy accessor for the altered responses to incoming calls.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("acceptEndCallOrAcceptStreamFeature")
    )
    /**
     * The deprecation uses the default WARNING level, so callers still compile against this
     * accessor and only get a warning. The legacy type resolves without an import, so it lives in
     * this package, unlike the replacement type.
     */
    public val acceptEndCallOrAcceptStream: AcceptEndCallOrAcceptStreamDeviceFeature

    /**
     * Feature to configure altered responses to incoming calls.
     * This feature gives you the ability to configure how the call detection tone is handled,
     * giving you the option to accept or end a call along with enabling a continuous tone after a call was ended by the other user.
     *
     * Currently this feature is only available for Naída hearing systems.
     */
    public val acceptEndCallOrAcceptStreamFeature: AcceptEndCallOrAcceptStreamFeature

    /**
     * Legacy accessor for the auto on functionality.
     */
    @Deprecated(
        message = "This property is deprecated and it will be removed in the next major release.",
        replaceWith = ReplaceWith("autoOnFeature")
    )
    /**
     * The replacement autoOnFeature returns AutoOnFeature rather than this legacy type, so
     * migrating callers changes the type they work with.
     */
    public val autoOn: AutoOnDeviceFeature

    /**
     * Enable or disable the auto on functionality.
     */
    public val autoOnFeature: AutoOnFeature
}
