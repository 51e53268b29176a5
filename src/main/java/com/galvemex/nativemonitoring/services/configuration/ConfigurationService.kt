package com.galvemex.nativemonitoring.services.configuration

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.FlightModeActivationFeature
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.HearingSystemIdFeature
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.RendezvousIdFeature
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivityFeature

/**
 * Entry point for the configuration features. Each feature is its own property with its own state
 * and result types, so callers pick the one they need from here.
 */
interface ConfigurationService {

  /**
   * Monitoring devices this service covers. Because it is a Set, each device appears at most once.
   */
  val monitoringDevices: Set<MonitoringDevice>

  /**
   * This api can be used to access the current active country code for a device.
   */
  val countryCode: CountryCodeFeature

  /**
   * This api can be used to read boot timestamp table for a time history of a device power ups.
   */
  val bootTimestamp: BootTimestampFeature

  /**
   * This api can be used to read whether the device is paired via Bluetooth Classic.
   */
  val bluetoothClassicPairingAvailability: BluetoothClassicPairingAvailabilityFeature

  /**
   * Use this API to modify the operation of Bluetooth Classic pairing of an earpiece.
   */
  val bluetoothClassicPairingConfiguration: BluetoothClassicPairingConfigurationFeature

  /** This API can be used to access the Broadcast Audio feature.  */
  val broadcastAudio: BroadcastAudioFeature

  /** This API can be used to notify device about broadcast audio activation state  */
  val broadcastAudioActivationState: BroadcastAudioActivationStateFeature

  /** This API can be used to get and set the users ear side being used for the Phone.  */
  val phoneEarSideFeature: PhoneEarSideFeature

  /** API to set and get a hearing system identification string  */
  val hearingSystemId: HearingSystemIdFeature

  /**
   * This API can be used to activate / deactivate the flight mode on supported hearing devices.
   */
  val flightModeActivation: FlightModeActivationFeature

  /**
   * This API can be used to configure the available profile/s for the mobile phone connection.
   */
  val hfpAvailability: HfpAvailabilityFeature

  /**
   * This API can be used to configure the HFP wideband mode for phone connections.
   */
  val hfpWideBand: HfpWideBandFeature

  /**
   * This API can be used to configure the auto ON feature.
   */
  val autoOn: AutoOnFeature

  /**
   * This API can be used to configure the TapSensitivity feature.
   */
  val tapSensitivity: TapSensitivityFeature

  /**
   * This API can be used to configure the SingleTapSensitivity feature.
   */
  val singleTapSensitivity: SingleTapSensitivityFeature

  /**
   * This API can be used to configure the DigitalListeningCheckMode feature.
   */
  val digitalListeningCheckMode: DigitalListeningCheckModeFeature

  /**
   * This API can be used to read and write the double tap control action feature.
   */
  val doubleTapAction: DoubleTapActionFeature

  /**
   * This API can be used to read and write the accept end call or accept stream feature.
   */
  val acceptEndCallOrAcceptStream: AcceptEndCallOrAcceptStreamFeature

  /**
   * This API can be used to access the rendezvous id feature.
   */
  val rendezvousId: RendezvousIdFeature

  /**
   * This API can be used to access the iBeacon feature.
   */
  val iBeacon: IBeaconFeature
}
