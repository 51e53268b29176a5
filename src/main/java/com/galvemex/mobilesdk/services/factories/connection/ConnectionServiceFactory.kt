/*
 * Builds connection services in two forms: the public ConnectionService, backed by analytics
 * storage in the SDK database, and the internal connection service, whose implementation depends
 * on the mobile core variant. The first method wires the analytics logger, a consent provider
 * taken from the required interface and three storages over database DAOs into
 * ConnectionServiceImpl. The second method hands over only native or only legacy dependencies,
 * depending on the variant, so each branch ignores several of its parameters.
 */
package com.galvemex.mobilesdk.services.factories.connection

import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionUsage
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.LegacyConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionService
import com.galvemex.mobilesdk.services.connection.ConnectionService
import com.galvemex.mobilesdk.services.connection.internal.ConnectionServiceImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.ConnectionAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant

import kotlin.Lazy

import kotlinx.coroutines.CoroutineScope

internal object ConnectionServiceFactory {
    fun createConnectionService(
        coroutineScope: CoroutineScope,
        requiredInterface: RequiredInterface,
    ): ConnectionService {
        val logger = requiredInterface.analyticsLogger
        // The consent provider comes from the RequiredInterface extension defined next to this
        // factory, which pairs the host's consent provider with a required-consent provider.
        val provider = requiredInterface.toAnalyticsConsentProvider()
        // Only the connection storage uses this local. It takes the app-state and connection-event
        // DAOs plus a transaction executor over the same database. The pairing and discovery
        // storages below call SDKDatabase.getInstance again with the same context and take one DAO
        // each.
        val database = SDKDatabase.getInstance(requiredInterface.context)
        val connectionStorage = ConnectionAnalyticsStorageImpl(
            database.analyticsAppStateDao(),
            database.connectionAnalyticsEventDao(),
            DatabaseTransactionExecutorImpl(
                database
            )
        )
        val pairStorage: PairingAnalyticsStorage = PairingAnalyticsStorageImpl(
            SDKDatabase.getInstance(requiredInterface.context).pairingAnalyticsEventDao()
        )
        val discoveryStorage: DiscoveryAnalyticsStorage = DiscoveryAnalyticsStorageImpl(
            SDKDatabase.getInstance(requiredInterface.context).discoveryAnalyticsEventDao()
        )

        return ConnectionServiceImpl(
            logger,
            provider,
            connectionStorage,
            pairStorage,
            discoveryStorage,
            coroutineScope
        )
    }

    /**
     * serviceName, connectionManager and coroutineScope feed only the native service, while
     * connectionUsage and pairedDeviceStorage feed only the legacy one.
     */
    fun createInternalConnectionService(
        pairedDevices: Set<PairedDevice>,
        serviceName: String,
        requiredInterface: RequiredInterface,
        connectionManager: NativeConnectionManager,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        connectionUsage: ConnectionUsage,
        coroutineScope: CoroutineScope,
    ): InternalConnectionService {
        return when (requiredInterface.mobileCoreVariant) {
            // Example: validators [other, firmwareA, firmwareB] yield firmwareA, and with no
            // firmware validator in the list, null is passed. Neither pairedDeviceStorage nor
            // connectionUsage is used in this branch.
            MobileCoreVariant.NATIVE -> {
                // Only the first firmware compatibility validator is passed on
                NativeConnectionService(
                    requiredInterface.context,
                    pairedDevices,
                    serviceName,
                    connectionManager,
                    requiredInterface.handler,
                    connectDeviceValidators.filterIsInstance<FirmwareCompatibilityConnectDeviceValidator>()
                        .firstOrNull(),
                    coroutineScope
                )
            }

            // Only this branch reads pairedDeviceStorage.value, so a native setup never forces the
            // lazy storage from here. This branch also receives the full validator list, unlike
            // the native one.
            MobileCoreVariant.LEGACY -> LegacyConnectionService(
                devices = pairedDevices,
                handler = requiredInterface.handler,
                connectionUsage = connectionUsage,
                deviceStorage = pairedDeviceStorage.value,
                connectDeviceValidators = connectDeviceValidators
            )
        }
    }
}
