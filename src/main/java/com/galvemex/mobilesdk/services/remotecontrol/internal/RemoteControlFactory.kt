/*
 * Creates and caches hardware remote-control instances, one per set of paired devices.
 * getRemoteControl returns a cached instance while it is still reachable and otherwise builds a
 * new one from the injected logger, info-repository, fitting-state and network settings.
 * disposeRemoteControl tears down a cached instance and drops its entry. The cache holds only weak
 * references, so callers must keep their own reference for an instance to be reused.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.remotecontrol.HardwareRemoteControlFactory
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import java.lang.ref.WeakReference

@Suppress("LongParameterList")
internal class RemoteControlFactory(
    private val context: Context,
    private val handler: Handler,
    private val analyticsLogger: AnalyticsLogger,
    private val forwardCompatibilityDecorator: InfoRepositoryForwardCompatibilityDecorator,
    private val fittingStateClientConfiguration: FittingStateClientConfiguration,
    private val networkConfig: NetworkConfig
) {

    /**
     * Keyed by the whole device set, so sets with equal elements in any order share one entry. The
     * weak reference lets an instance be garbage-collected once no caller holds it.
     */
    private val remoteControlInstances = mutableMapOf<Set<PairedDevice>, WeakReference<RemoteControl>>()

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RemoteControlFactory."))
    }

    fun disposeRemoteControl(devices: Set<PairedDevice>) {
        PrivacyLoggerImpl.info(TAG, Public("Dispose RemoteControl for "), *devices.serialNumbersOf())
        // Tear-down and removal run only while the instance is still reachable. If it was already
        // collected, nothing is torn down and the stale entry stays in the map.
        remoteControlInstances[devices]?.get()?.let { rc ->
            rc.tearDown()
            remoteControlInstances.remove(devices)
            PrivacyLoggerImpl.info(TAG, Public("Disposed RemoteControl."))
        }
    }

    fun getRemoteControl(devices: Set<PairedDevice>): RemoteControl {
        PrivacyLoggerImpl.info(TAG, Public("Get RemoteControl for"), *devices.serialNumbersOf())
        // A missing key and a cleared reference both give null, so both lead to creating a new
        // instance.
        val existingRemoteControl = remoteControlInstances[devices]?.get()
        return if (existingRemoteControl != null) {
            PrivacyLoggerImpl.verbose(TAG, Public("Reuse existing RemoteControl instance."))
            existingRemoteControl
        } else {
            PrivacyLoggerImpl.verbose(TAG, Public("Create new RemoteControl instance."))
            createRCInstance().also {
                // Overwrites any stale entry for the same device set with the new weak reference.
                remoteControlInstances[devices] = WeakReference(it)
            }
        }
    }

    // Maps the devices to their serial numbers for privacy-aware logging
    private inline fun <reified T : Any> Set<T>.serialNumbersOf(): Array<SerialNumber> {
        // Matches the exact reified class, so a subtype of PairedDevice or StorableDevice as T
        // falls through to the exception. Calls in this class pass Set<PairedDevice>.
        return when (T::class) {
            PairedDevice::class -> map { pairedDevice ->
                SerialNumber((pairedDevice as PairedDevice).serialNumber)
            }.toTypedArray()

            StorableDevice::class -> map { storableDevice ->
                SerialNumber((storableDevice as StorableDevice).deviceDescriptor.serialNumber.value)
            }.toTypedArray()

            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    /**
     * Passed as the event URL argument of every fitting-state configuration built below.
     */
    private val fittingStateClientConfigurationEventUrl = ""

    /**
     * The info-item lambda drops its third argument and passes idString before resources. The
     * configuration lambda reads the injected settings and getFittingStateUrl() each time it is
     * invoked. The handler supplier always returns the same injected handler.
     */
    private fun createRCInstance() = HardwareRemoteControlFactory().create(
        RemoteControlAppLoggerAccessAdapter(),
        AnalyticsLoggerAccessImpl(analyticsLogger),
        { key, productVersion, _, resources, idString ->
            forwardCompatibilityDecorator.getInfoItem(key, productVersion, idString, resources)
        },
        {
            com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration(
                fittingStateClientConfiguration.tokenConfiguration.run {
                    com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration(
                        timeout,
                        tokenServerUrl,
                        clientID,
                        clientSecret,
                        scopes
                    )
                },
                fittingStateClientConfiguration.totalTimeout,
                fittingStateClientConfiguration.singleTimeout,
                fittingStateClientConfiguration.pollingInterval,
                fittingStateClientConfiguration.getFittingStateUrl(),
                fittingStateClientConfigurationEventUrl,
                networkConfig.apiKey,
                networkConfig.userAgent.headerValue
            )
        },
        { handler },
        context
    )
}
