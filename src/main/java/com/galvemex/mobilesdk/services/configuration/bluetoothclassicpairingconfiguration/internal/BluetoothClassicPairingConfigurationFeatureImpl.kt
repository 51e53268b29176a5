/*
 * Adapts a native monitoring feature for classic Bluetooth pairing to the SDK's public interface
 * by mirroring its state and value flows into Observables and running activate and deactivate as
 * coroutines. Both Observables are seeded from the native flows' current values, and init then
 * launches collectors that keep them updated. All work runs in one scope built from the given
 * dispatcher and a SupervisorJob. dispose cancels that scope, which ends the collectors.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState as NativeBSDKBluetoothClassicPairingActivationState
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature as NativeBluetoothClassicPairingConfigurationFeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BluetoothClassicPairingConfigurationFeatureImpl(
	private val bluetoothClassicPairingConfigurationFeature: NativeBluetoothClassicPairingConfigurationFeature,
	dispatcher: CoroutineDispatcher,
	handler: Handler,
) : BluetoothClassicPairingConfigurationFeature, CoroutineScope {

	/**
	 * The SupervisorJob stops a failure in one launched child from cancelling its siblings, so a
	 * failed activate call does not stop the value collector.
	 */
	override val coroutineContext = dispatcher + SupervisorJob()

	/**
	 * Seeding from the native flow's current value gives readers a state before the collector's
	 * first emission.
	 */
	override val state =
		Observable<FeatureState>(bluetoothClassicPairingConfigurationFeature.state.value.toFeatureState(), handler)

	override val value =
		Observable<AsyncResult<BluetoothClassicPairingActivationState, SMError>>(bluetoothClassicPairingConfigurationFeature.value.value.toActivationStateAsyncResult(), handler)

	init {
		PrivacyLoggerImpl.info(TAG, Public("Initialize BluetoothClassicPairingConfigurationFeature."))
		observeValue()
		observeState()
	}

	override fun activate(result: (AsyncResult<Unit, SMError>) -> Unit) {
		launch {
			// The empty lambda maps success to Unit. The callback runs inside this coroutine on
			// the dispatcher's thread, not through the handler.
			val mapResult = bluetoothClassicPairingConfigurationFeature.activate().toAsyncResult { }
			result(mapResult)
		}
	}

	override fun deactivate(result: (AsyncResult<Unit, SMError>) -> Unit) {
		launch {
			val mapResult = bluetoothClassicPairingConfigurationFeature.deactivate().toAsyncResult { }
			result(mapResult)
		}
	}

	private fun observeState() {
		launch {
			// This collector runs until the flow ends or dispose cancels the scope.
			bluetoothClassicPairingConfigurationFeature.state.collect {
				state.value = it.toFeatureState()
			}
		}
	}

	private fun observeValue() {
		launch {
			bluetoothClassicPairingConfigurationFeature.value.collect {
				value.value = it.toActivationStateAsyncResult()
			}
		}
	}

	/**
	 * Native success and failure both pass through toAsyncResult, and only a success value goes
	 * through the enum mapping below.
	 */
	private fun Result<NativeBSDKBluetoothClassicPairingActivationState>.toActivationStateAsyncResult(): AsyncResult<BluetoothClassicPairingActivationState, SMError> {
		return toAsyncResult { it.toBluetoothClassicPairingActivationState() }
	}

	private fun NativeBSDKBluetoothClassicPairingActivationState.toBluetoothClassicPairingActivationState(): BluetoothClassicPairingActivationState {
		// The when has no else branch, so adding a native enum constant breaks compilation here
		// instead of falling through silently.
		return when (this) {
			NativeBSDKBluetoothClassicPairingActivationState.ACTIVE -> BluetoothClassicPairingActivationState.ACTIVE
			NativeBSDKBluetoothClassicPairingActivationState.INACTIVE -> BluetoothClassicPairingActivationState.INACTIVE
		}
	}

	fun dispose() {
		PrivacyLoggerImpl.info(TAG, Public("Dispose BluetoothClassicPairingConfigurationFeature."))
		// Cancelling the scope's job stops both collectors, and coroutines launched afterward by
		// activate or deactivate are cancelled before their bodies run.
		cancel()
	}
}
