/*
 * Implements the implant impedance feature by reusing a side-dependent feature for per-device
 * state and sending each call through a validator. The validator is given the serial number, a
 * tag, a public log text and a lambda that runs against the device it supplies. Starting a
 * measurement writes one action object with an empty payload. Reading first asks the device how
 * many elements the data object holds, then reads all of them from index zero.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.StartImplantImpedanceMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.validateDeviceStateAndRunAction
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator's default is built from sideDependentFeature's state, so it must come after that
 * parameter; with both defaults, the validator works on the same flow that state exposes.
 */
internal class ImplantImpedancesMeasurementFeatureImpl(
  private val devices: Set<MonitoringDevice>,
  private val logger: PrivacyLogger,
  private val scope: CoroutineScope,
  private val sideDependentFeature: SideDependentFeature =
    SideDependentFeatureImpl(
      devices,
      scope,
      logger,
      ImplantImpedancesMeasurementRequirements
    ),
  private val sideDependentFeatureValidator: SideDependentFeatureValidator =
    SideDependentFeatureValidator(logger, sideDependentFeature.state)
) : ImplantImpedancesMeasurementFeature {
  override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

  /**
   * The action object is written as a single object with Void() as its empty payload, so the write
   * itself is what starts the measurement.
   */
  override suspend fun startImplantImpedancesMeasurement(serialNumber: String): Result<Unit> {
    return sideDependentFeatureValidator.validateDeviceStateAndRunAction(
      serialNumber,
      TAG,
      "startImplantImpedancesMeasurement for".toPublic(),
      serialNumber.toSerialNumber()
    ) { device ->
      device.writeSingularDeviceObject(
        StartImplantImpedanceMeasurementActionDeviceObject(Void())
      )
    }
  }

  override suspend fun readImplantImpedancesMeasurement(
    serialNumber: String
  ): Result<ImplantImpedancesMeasurement> {
    return sideDependentFeatureValidator.validateDeviceStateAndRunAction(
      serialNumber,
      TAG,
      "readImplantImpedanceMeasurement for".toPublic(),
      serialNumber.toSerialNumber()
    ) { device ->
      readImplantImpedanceMeasurementData(device)
    }
  }

  /**
   * Fails with NotSupported when the device does not list the data object; otherwise it passes on
   * any failure of the count lookup or the read unchanged.
   */
  @Suppress("ComplexCondition")
  private suspend fun readImplantImpedanceMeasurementData(
    device: MonitoringDevice
  ): Result<ImplantImpedancesMeasurement> {
    val implantImpedanceMeasurementDataObjectInformation =
      device.supportedDeviceObjects.value[DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA]
        ?: return Result.failure(MonitoringError.NotSupported())

    // fold is inline, so the return in onFailure leaves the whole method with the count error
    // before any request is built.
    val count =
      implantImpedanceMeasurementDataObjectInformation.getCount().fold(
        onSuccess = { it },
        onFailure = { return Result.failure(it) }
      )

    // Reads the whole array in one request from element 0, with the count narrowed to the UShort
    // the request takes, so a count of 12 reads elements 0 to 11.
    val request =
      ArraySamReadRequest(
        id = DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA,
        startingAt = 0u,
        numberOfElementsToRead = (count.toInt().toUShort())
      )

    // Only a successful read is turned into the public measurement type; a failed read is returned
    // as it is.
    return device.read(
      samReadRequest = request,
      priority = ObjectAccessPriority.HIGH_PRIORITY
    ).fold(
      onSuccess = { Result.success(it.toImplantImpedancesMeasurement()) },
      onFailure = { Result.failure(it) }
    )
  }

  companion object {
    /**
     * Log tag passed to the validator with each call.
     */
    private const val TAG = "ImplantImpedancesMeasurementFeatureImpl"
  }
}
