/*
 * Supplies the SDK with app state that it can read synchronously, by copying the latest values of
 * use-case flows into atomic fields. The init block starts coroutines in externalScope on
 * dispatcherDefault. Each coroutine collects one flow with distinctUntilChanged and writes into
 * its field. Until a flow emits, the getters return the initial values: false, or a random pairing
 * id. The session id comes from the process-wide constant and is also stored through a use case.
 * The analytics settings getter blocks its caller while it checks whether collection is enabled.
 */
package app.ixsaria.data.providers

import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.usecases.appstate.SetAppProcessIdUseCase
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.connection.GetDevicePairingIdUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.logging.IsConnectivityDataCollectionEnabledUseCase

import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SdkAppStateProvider(
    private val isConnectivityDataCollectionEnabledUseCase: IsConnectivityDataCollectionEnabledUseCase,
    private val externalScope: CoroutineScope,
    private val dispatcherDefault: CoroutineDispatcher,
    private val getIsAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase,
    private val getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
    private val setAppProcessIdUseCase: SetAppProcessIdUseCase,
    private val getDevicePairingIdUseCase: GetDevicePairingIdUseCase,
) : AppStateProvider, ConnectionAnalyticsSettings {
    /**
     * Comes from constAppSessionId, so every instance in the same process reports the same id.
     */
    override val appSessionId: UUID = constAppSessionId

    private val _isAppInForeground = AtomicBoolean(false)
    private val keepConnection = AtomicBoolean(false)
    /**
     * A random placeholder that readers see until the pairing-id flow first emits.
     */
    private val _pairingId = AtomicReference(UUID.randomUUID())

    /**
     * Each call only launches a coroutine and returns at once; each collector keeps running until
     * its flow completes or externalScope is cancelled.
     */
    init {
        setAppProcessId(appSessionId)
        observeAppInForeground()
        observeKeepConnection()
        observePairingId()
    }

    override val isAppInForeground get() = _isAppInForeground.get()

    /**
     * The interface allows null, but this getter always returns a Boolean, and false until the
     * connection-type flow emits.
     */
    override val keepConnectionForInactiveApp: Boolean? get() = keepConnection.get()

    override val pairingId: UUID get() = _pairingId.get()

    /**
     * runBlocking holds the calling thread until the enabled check returns; the getter yields this
     * instance when collection is enabled, otherwise null.
     */
    override val connectionAnalyticsSettings: ConnectionAnalyticsSettings? get() = runBlocking {
        if (isConnectivityDataCollectionEnabledUseCase()) this@SdkAppStateProvider else null
    }

    private fun setAppProcessId(appProcessId: UUID) {
        externalScope.launch(dispatcherDefault) { setAppProcessIdUseCase(appProcessId) }
    }

    private fun observeAppInForeground() {
        externalScope.launch(dispatcherDefault) {
            getIsAppInForegroundFlowUseCase()
                .distinctUntilChanged()
                .collect { _isAppInForeground.set(it) }
        }
    }

    private fun observeKeepConnection() {
        externalScope.launch(dispatcherDefault) {
            getHiConnectionTypeUseCase()
                .distinctUntilChanged()
                .collect { keepConnection.set(it == HiConnectionType.ALWAYS_CONNECTED) }
        }
    }

    private fun observePairingId() {
        externalScope.launch(dispatcherDefault) {
            getDevicePairingIdUseCase()
                .distinctUntilChanged()
                .collect { _pairingId.set(it) }
        }
    }
}
