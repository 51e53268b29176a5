/*
 * Adapts a native implant configuration feature to the SDK interface for a fixed set of paired
 * devices. Construction seeds the state observable from the native state's current value, then
 * launches a collector that keeps it mirrored. Reads run as coroutines that convert the native
 * result and ground enum into SDK types before calling the caller's callback. Both kinds of work
 * share this one scope, and dispose cancels it.
 */
package com.galvemex.mobilesdk.services.monitoring.implantconfiguration.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.monitoring.ImplantConfiguration
import com.galvemex.mobilesdk.services.monitoring.ImplantGroundType
import com.galvemex.mobilesdk.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfiguration as NativeImplantConfiguration
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature as NativeImplantConfigurationFeature
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantGround as NativeImplantGround
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * @suppress
 */
internal class ImplantConfigurationFeatureImpl(
    private val implantConfiguration: NativeImplantConfigurationFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : ImplantConfigurationFeature, CoroutineScope {
    /**
     * SupervisorJob keeps a failed read from cancelling the state collector or other reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded synchronously so the observable already holds a mapped state before the collector's
     * first emission arrives.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        implantConfiguration.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantConfigurationFeatureImpl."))
        // Runs after state is initialised, because Kotlin executes property initialisers and init
        // blocks in declaration order.
        observeState()
    }

    private fun observeState() {
        launch {
            // This coroutine stays suspended here until the scope is cancelled or the native flow
            // completes.
            implantConfiguration.state.collect { state ->
                this@ImplantConfigurationFeatureImpl.state.value = state.toPairedDeviceState(pairedDevices)
            }
        }
    }

    override fun read(device: PairedDevice, result: (AsyncResult<ImplantConfiguration, SMError>) -> Unit) {
        launch {
            // The result callback is invoked on the dispatcher's thread, not through the handler;
            // only the serial number identifies the device natively.
            result(implantConfiguration.read(device.serialNumber).toAsyncResult {
                it.toImplantConfiguration()
            })
        }
    }

    private fun NativeImplantConfiguration.toImplantConfiguration(): ImplantConfiguration = ImplantConfiguration(
        implantGround = implantGround.toImplantGround(),
        intelliLinkEnabled = intelliLinkEnabled
    )

    /**
     * The exhaustive when without else fails to compile if the native enum gains a constant.
     */
    private fun NativeImplantGround.toImplantGround(): ImplantGroundType =
        when (this) {
            NativeImplantGround.CASE -> ImplantGroundType.CASE
            NativeImplantGround.RING -> ImplantGroundType.RING
        }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantConfigurationFeatureImpl."))
        // After cancellation, later read calls launch nothing, so their callbacks are never
        // invoked.
        cancel()
    }
}
