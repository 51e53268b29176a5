/*
 * Bridges the native t-mic signal status feature to the SDK interface: reads pass the device's
 * serial number to the native side and convert the native status and result types into SDK types.
 * All work runs as coroutines in the class's own scope on the supplied dispatcher. Construction
 * starts collecting native state into an observable per-device map. dispose cancels the scope,
 * which stops that collection and cancels any reads still in flight.
 */
package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.internal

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
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature as NativeTMicSignalStatusFeature
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class TMicSignalStatusFeatureImpl(
	private val tMicSignalStatus: NativeTMicSignalStatusFeature,
	private val pairedDevices: Set<PairedDevice>,
	dispatcher: CoroutineDispatcher,
	handler: Handler
) : TMicSignalStatusFeature, CoroutineScope {

	/**
	 * SupervisorJob keeps one failing read from cancelling the state collector or other reads.
	 */
	override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

	/**
	 * Starts as NotSupported for every paired device until the native state flow first emits.
	 */
	override val state = Observable<Map<PairedDevice, FeatureState>>(
		pairedDevices.associateWith { FeatureState.NotSupported },
		handler
	)

	init {
		PrivacyLoggerImpl.info(TAG, Public("Initialize TMicSignalStatusFeature."))
		observeState()
	}

	override fun read(device: PairedDevice, result: (AsyncResult<TMicSignalStatus, SMError>) -> Unit) {
		launch {
			val asyncResult = tMicSignalStatus.read(device.serialNumber)
			// The callback is invoked from the coroutine on the supplied dispatcher.
			result(asyncResult.toAsyncResult { it.toTMicSignalStatus() })
		}
	}

	private fun observeState() {
		launch {
			tMicSignalStatus.state.collect {
				// Each native emission replaces the whole map with one built for the paired
				// devices.
				state.value = it.toPairedDeviceState(pairedDevices)
			}
		}
	}

	/**
	 * Dispose TMicSignalStatusFeature
	 */
	fun dispose() {
		PrivacyLoggerImpl.info(TAG, Public("Dispose TMicSignalStatusFeature."))
		cancel()
	}
}
