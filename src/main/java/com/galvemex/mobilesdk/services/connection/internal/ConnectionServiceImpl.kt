/*
 * Implements the connection service by building one ConnectionAnalyticsProviderImpl from the
 * injected logger, consent provider, three storages and coroutine scope, and exposing it as
 * analytics. Disposing cancels that shared scope, which the provider was also given, then marks
 * the service disposed.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProvider
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.services.connection.ConnectionAnalyticsProvider
import com.galvemex.mobilesdk.services.connection.ConnectionAnalyticsProviderImpl
import com.galvemex.mobilesdk.services.connection.ConnectionService
import com.galvemex.mobilesdk.services.connection.internal.storage.ConnectionAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Service for connection analytics.
 *
 * Detailed docs in [ConnectionService]
 */
internal class ConnectionServiceImpl(
    analyticsLogger: AnalyticsLogger,
    analyticsConsentProvider: AnalyticsConsentProvider,
    connectionAnalyticsStorage: ConnectionAnalyticsStorageImpl,
    pairingAnalyticsStorage: PairingAnalyticsStorage,
    discoveryAnalyticsStorage: DiscoveryAnalyticsStorage,
    private val scope: CoroutineScope
) : ConnectionService {

    /**
     * Readable by callers but writable only inside this class, where dispose is the sole writer.
     */
    override var disposed: Boolean = false
        private set

    /**
     * Created once at construction, so analytics always returns this same instance.
     */
    private val analyticsImpl = ConnectionAnalyticsProviderImpl(
        scope,
        analyticsLogger,
        analyticsConsentProvider,
        connectionAnalyticsStorage,
        pairingAnalyticsStorage,
        discoveryAnalyticsStorage
    )

    override val analytics: ConnectionAnalyticsProvider
        get() = analyticsImpl

    override fun dispose() {
        // Cancelling the scope stops coroutines launched in it, including those the provider
        // started with it.
        scope.cancel()
        disposed = true
    }
}
