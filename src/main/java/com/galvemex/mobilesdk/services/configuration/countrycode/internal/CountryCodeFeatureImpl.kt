/*
 * Bridges the native monitoring country code feature to the SDK's CountryCodeFeature. Native state
 * is mapped to a per-paired-device state and republished through an Observable bound to the given
 * handler. Reads run as coroutines on the given dispatcher and report through callbacks. All
 * coroutines share one job, so dispose stops both the state collection and any pending reads.
 */
package com.galvemex.mobilesdk.services.configuration.countrycode.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.countrycode.CountryCodeFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class CountryCodeFeatureImpl(
    private val countryCode: com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : CountryCodeFeature, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child, such as a read, from cancelling the state collection;
     * cancelling this job in dispose ends every child.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        countryCode.state.value.toPairedDeviceState(pairedDevices),
        handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize CountryCodeFeature."))
        // Must stay after the state initializer, because property initializers and init blocks run
        // in declaration order and the collection writes to state.
        observeState()
    }

    override fun read(
        device: PairedDevice,
        result: (AsyncResult<String, SMError>) -> Unit
    ) {
        // Returns at once; result runs on the dispatcher's thread, and never if dispose has
        // already cancelled the scope.
        launch {
            result(countryCode.read(device.serialNumber).toAsyncResult { it })
        }
    }

    private fun observeState() {
        launch {
            countryCode.state.collect {
                state.value = it.toPairedDeviceState(pairedDevices)
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose CountryCodeFeature."))
        cancel()
    }
}
