/*
 * Builds the pairing service for whichever core variant the RequiredInterface reports, returning
 * either the legacy or the native implementation behind the PairingService type. Both receive the
 * caller's isAnyServiceUsing and cleanUpServiceInstances callbacks and the remote control factory,
 * so they can check and release the services tied to a set of paired devices. Only the native path
 * uses the coroutine scope, shared preferences, connection manager and optional analytics tracker.
 */
package com.galvemex.mobilesdk.services.factories.pairing

import android.content.SharedPreferences

import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTracker
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.pairing.internal.LegacyPairingServiceImpl
import com.galvemex.mobilesdk.services.pairing.internal.NativePairingServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory

import kotlinx.coroutines.CoroutineScope

internal object PairingServiceFactory {
    @Suppress("LongParameterList")
    fun create(
        requiredInterface: RequiredInterface,
        legacyMobileCore: Lazy<MobileCoreController>,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        remoteControlFactory: RemoteControlFactory,
        isAnyServiceUsing: (Set<PairedDevice>) -> Boolean,
        cleanUpServiceInstances: (Set<PairedDevice>) -> Unit,
        nativeMobileCore: Lazy<MobileCoreLib>,
        coroutineScope: CoroutineScope,
        sharedPreferences: SharedPreferences,
        nativeConnectionManager: NativeConnectionManager,
        connectionAnalyticsTracker: ConnectionAnalyticsTracker?
    ): PairingService = when (requiredInterface.mobileCoreVariant) {
        // Only the Lazy values of the chosen branch are read, so for LEGACY this call never
        // initializes the native core library, while the legacy core and storage are initialized
        // on first access here.
        MobileCoreVariant.LEGACY -> LegacyPairingServiceImpl(
            mcPairingService = legacyMobileCore.value.pairingService,
            pairedDeviceStorage = pairedDeviceStorage.value,
            rcFactory = remoteControlFactory,
            requiredInterface = requiredInterface,
            isAnyServiceUsing = isAnyServiceUsing,
            cleanUpServiceInstances = cleanUpServiceInstances
        )
        // `also` hands the new service to the tracker and still returns that same instance; with a
        // null tracker the pairing events are not tracked.
        MobileCoreVariant.NATIVE -> NativePairingServiceImpl(
            deviceRepository = nativeMobileCore.value.deviceRepository,
            scope = coroutineScope,
            sharedPreferences = sharedPreferences,
            requiredInterface = requiredInterface,
            isAnyServiceUsing = isAnyServiceUsing,
            cleanUpServiceInstances = cleanUpServiceInstances,
            nativeConnectionManager = nativeConnectionManager,
            rcFactory = remoteControlFactory
        ).also { pairingService ->
            connectionAnalyticsTracker?.trackPairings(pairingService.devicePairingEventFlow)
        }
    }
}
