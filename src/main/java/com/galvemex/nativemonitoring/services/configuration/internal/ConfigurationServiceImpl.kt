/*
 * Builds the set of configuration features for a fixed group of monitoring devices and hands each
 * one out through the ConfigurationService properties. Every feature is created lazily on first
 * access, from the same device set, logger and coroutine scope, and stays the single instance for
 * that property from then on. Some features also get a shared helper so they can work together.
 * The country code, rendezvous ID and hearing system ID features share one client data container.
 * The four Bluetooth classic and HFP features share one phone ear side observer. The accept/end
 * call and double tap action features share one map of double tap configuration states.
 */
package com.galvemex.nativemonitoring.services.configuration.internal

import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainerImpl
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService
import com.galvemex.nativemonitoring.services.configuration.autoon.internal.AutoOnFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.internal.BluetoothClassicPairingAvailabilityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal.BluetoothClassicPairingConfigurationFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal.BootTimestampFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.internal.BroadcastAudioFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.internal.BroadcastAudioActivationStateFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.countrycode.internal.CountryCodeFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.intermal.AcceptEndCallOrAcceptStreamFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.internal.DoubleTapActionFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.internal.FlightModeActivationFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.internal.HearingSystemIdFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.internal.HfpAvailabilityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.internal.HfpWideBandFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.ibeacon.internal.IBeaconFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.phoneearside.internal.PhoneEarSideFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.internal.RendezvousIdFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.internal.SingleTapSensitivityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.internal.TapSensitivityFeatureImpl

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor only stores its arguments, so no feature or device work starts until a property
 * is first read. The default lazy mode is synchronized, so concurrent first reads still yield one
 * instance per property.
 */
internal class ConfigurationServiceImpl(
        override val monitoringDevices: Set<MonitoringDevice>,
        logger: PrivacyLogger,
        scope: CoroutineScope
) : ConfigurationService {

    /**
     * Built at most once, and only when the country code, rendezvous ID or hearing system ID
     * feature is first created. Those three then hold the same container instance.
     */
    private val sharedClientDataContainer: SharedClientDataContainer by lazy {
        SharedClientDataContainerImpl(logger)
    }

    /**
     * The double tap configuration object's last known states, shared by acceptEndCallOrAcceptStream
     * and doubleTapAction: each writes the object with the other's field as last known.
     */
    private val doubleTapConfigurationStates: MutableMap<MonitoringDevice, Result<DoubleTapConfiguration>> by lazy {
        // Keyed by device, so each device keeps its own last known result. The map is concurrent
        // because two separate features, each running in the shared scope, read and write it.
        ConcurrentHashMap()
    }

    /**
     * Reading this observer forces phoneEarSideFeature to be built first, because the observer is
     * made from it. Both are lazy, so it does not matter that the feature is declared further
     * down: its delegate is already in place by the time any property is read.
     */
    private val phoneEarSideObserver: PhoneEarSideObserver by lazy {
        PhoneEarSideObserver(scope, phoneEarSideFeature)
    }

    /**
     * Shares doubleTapConfigurationStates with doubleTapAction, so a state written by one is the
     * last known value the other sees.
     */
    override val acceptEndCallOrAcceptStream: AcceptEndCallOrAcceptStreamFeatureImpl by lazy {
        AcceptEndCallOrAcceptStreamFeatureImpl(monitoringDevices, logger, scope, doubleTapConfigurationStates)
    }

    override val autoOn: AutoOnFeatureImpl by lazy {
        AutoOnFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * This is the first of four features that take the shared phoneEarSideObserver, so creating
     * any of them also creates phoneEarSideFeature if it does not exist yet.
     */
    override val bluetoothClassicPairingAvailability: BluetoothClassicPairingAvailabilityFeatureImpl by lazy {
        BluetoothClassicPairingAvailabilityFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    override val bluetoothClassicPairingConfiguration: BluetoothClassicPairingConfigurationFeatureImpl by lazy {
        BluetoothClassicPairingConfigurationFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    override val bootTimestamp: BootTimestampFeatureImpl by lazy {
        BootTimestampFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Receives the same client data container as rendezvousId and hearingSystemId.
     */
    override val countryCode: CountryCodeFeatureImpl by lazy {
        CountryCodeFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    /**
     * Uses the same state map as acceptEndCallOrAcceptStream, not a copy of it.
     */
    override val doubleTapAction: DoubleTapActionFeatureImpl by lazy {
        DoubleTapActionFeatureImpl(monitoringDevices, logger, scope, doubleTapConfigurationStates)
    }

    override val hfpAvailability: HfpAvailabilityFeatureImpl by lazy {
        HfpAvailabilityFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    override val hfpWideBand: HfpWideBandFeatureImpl by lazy {
        HfpWideBandFeatureImpl(monitoringDevices, logger, scope, phoneEarSideObserver)
    }

    override val iBeacon: IBeaconFeatureImpl by lazy {
        IBeaconFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Exposed directly, and also used as the source for phoneEarSideObserver. Whether it is read
     * here first or reached through the observer, only one instance is ever created.
     */
    override val phoneEarSideFeature: PhoneEarSideFeatureImpl by lazy {
        PhoneEarSideFeatureImpl(monitoringDevices, logger, scope)
    }

    override val rendezvousId: RendezvousIdFeatureImpl by lazy {
        RendezvousIdFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    override val tapSensitivity: TapSensitivityFeatureImpl by lazy {
        TapSensitivityFeatureImpl(monitoringDevices, logger, scope)
    }

    override val singleTapSensitivity: SingleTapSensitivityFeatureImpl by lazy {
        SingleTapSensitivityFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * This is the third holder of the shared client data container.
     */
    override val hearingSystemId: HearingSystemIdFeatureImpl by lazy {
        HearingSystemIdFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    override val digitalListeningCheckMode: DigitalListeningCheckModeFeatureImpl by lazy {
        DigitalListeningCheckModeFeatureImpl(monitoringDevices, logger, scope)
    }

    override val flightModeActivation: FlightModeActivationFeatureImpl by lazy {
        FlightModeActivationFeatureImpl(monitoringDevices, logger, scope)
    }

    override val broadcastAudio: BroadcastAudioFeatureImpl by lazy {
        BroadcastAudioFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Like most features here, this one takes only the common arguments and shares no helper with
     * any other feature.
     */
    override val broadcastAudioActivationState: BroadcastAudioActivationStateFeatureImpl by lazy {
        BroadcastAudioActivationStateFeatureImpl(monitoringDevices, logger, scope)
    }
}
