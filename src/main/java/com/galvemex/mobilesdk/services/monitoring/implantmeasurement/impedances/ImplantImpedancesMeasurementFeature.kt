package com.galvemex.mobilesdk.services.monitoring.implantmeasurement.impedances

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Request the [ImplantImpedancesMeasurement] from the paired device.
 *
 * ### Examples
 *
 * Example list of all available functions:
 *
 * ```kotlin
 * impedancesMeasurementFeature.startImplantImpedancesMeasurement(hearingDevice) { result ->
 *   when (result) {
 *     is AsyncResult.Success -> println("ImplantImpedancesMeasurement successfully started.")
 *     is AsyncResult.Error -> println("Failed to start ImplantImpedancesMeasurement.")
 *   }
 * }
 *
 * impedancesMeasurementFeature.readImplantImpedancesMeasurement(hearingDevice) { result ->
 *   when (result) {
 *     is AsyncResult.Success -> println("ImplantImpedancesMeasurement retrieved.")
 *     is AsyncResult.Error -> println("Failed to retrieve ImplantImpedancesMeasurement.")
 *   }
 * }
 * ```
 */
interface ImplantImpedancesMeasurementFeature : MonitoringSideDependentFeature {

  /**
   * Start an [ImplantImpedancesMeasurement].
   *
   * Request the [ImplantImpedancesMeasurement] via the [readImplantImpedancesMeasurement] function.
   *
   * @param device The [PairedDevice] on which the measurement will be performed.
   * @param result A [AsyncResult.Success] is returned when the measurement was successfully started. A [AsyncResult.Error] is returned when the measurement could not be started.
   */
  fun startImplantImpedancesMeasurement(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit): Unit

  /**
   * Request the [ImplantImpedancesMeasurement] from the paired device.
   *
   * Before reading this measurement, a successful [startImplantImpedancesMeasurement] execution is required.
   *
   * @param device The [PairedDevice] on which the measurement was performed.
   * @param result A [AsyncResult.Success] is returned when the measurement was successfully retrieved. A [AsyncResult.Error] is returned when the measurement could not be retrieved.
   */
  fun readImplantImpedancesMeasurement(
    device: PairedDevice,
    result: (AsyncResult<ImplantImpedancesMeasurement, SMError>) -> Unit
  ): Unit
}
