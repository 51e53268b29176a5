/*
 * Adapts a native monitoring feature that works by serial number to the public API that works by
 * PairedDevice. Each request launches a coroutine in this scope, passes the device's serial number
 * to the native feature, converts the outcome with toAsyncResult and hands it to the caller's
 * callback from inside that coroutine. The native state flow is mirrored into an Observable,
 * converted against the fixed set of paired devices given at construction. dispose cancels the
 * scope, which stops the state mirroring and any request still running.
 */
package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurement
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementData
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurement as BaseImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementData as BaseImplantImpedancesMeasurementData
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature as BaseImplantImpedancesMeasurementFeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImplantImpedancesMeasurementFeatureImpl(
  private val implantImpedancesMeasurementFeature: BaseImplantImpedancesMeasurementFeature,
  private val pairedDevices: Set<PairedDevice>,
  dispatcher: CoroutineDispatcher,
  handler: Handler
) : ImplantImpedancesMeasurementFeature, CoroutineScope {

  /**
   * SupervisorJob keeps a failing request coroutine from cancelling its siblings, such as the
   * long-running state collection.
   */
  override val coroutineContext = dispatcher + SupervisorJob()

  /**
   * Seeded from the native state's current value, so observers have a state before the first
   * collected emission.
   */
  override val state = Observable(
    implantImpedancesMeasurementFeature.state.value.toPairedDeviceState(pairedDevices),
    handler
  )

  init {
    PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantImpedancesMeasurementFeatureImpl."))
    // Runs after coroutineContext and state are initialized, because both are declared above this
    // block.
    observeState()
  }

  // region State

  private fun observeState() {
    launch {
      // Collection keeps running until dispose cancels the scope.
      implantImpedancesMeasurementFeature.state.collect { basicState ->
        state.value = basicState.toPairedDeviceState(pairedDevices)
      }
    }
  }

  // endregion

  override fun startImplantImpedancesMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
    launch {
      val basicResult = implantImpedancesMeasurementFeature.startImplantImpedancesMeasurement(
        device.serialNumber
      )
      // The empty lambda maps the native success payload to Unit.
      result(basicResult.toAsyncResult { })
    }
  }

  override fun readImplantImpedancesMeasurement(device: PairedDevice, result: (AsyncResult<ImplantImpedancesMeasurement, SMError>) -> Unit) {
    launch {
      val basicResult = implantImpedancesMeasurementFeature.readImplantImpedancesMeasurement(
        device.serialNumber
      )
      // On success, each native data entry becomes one public entry in the same order, so an empty
      // native list gives an empty measurement.
      result(basicResult.toAsyncResult { it.toImplantImpedancesMeasurement() })
    }
  }

  // region Mapping

  private fun BaseImplantImpedancesMeasurement.toImplantImpedancesMeasurement(): ImplantImpedancesMeasurement = ImplantImpedancesMeasurement(
    data = data.map { it.toImplantImpedancesMeasurementData() }
  )

  /**
   * The UShort measurement list is passed through unchanged.
   */
  private fun BaseImplantImpedancesMeasurementData.toImplantImpedancesMeasurementData(): ImplantImpedancesMeasurementData = ImplantImpedancesMeasurementData(
    measurements = measurements
  )

  // endregion

  // region Lifecycle

  fun dispose() {
    PrivacyLoggerImpl.info(TAG, Public("Dispose ImplantImpedancesMeasurementFeatureImpl."))
    // After this call, requests launch into a cancelled job, so their bodies do not run and their
    // callbacks are never invoked.
    cancel()
  }

  // endregion

}
