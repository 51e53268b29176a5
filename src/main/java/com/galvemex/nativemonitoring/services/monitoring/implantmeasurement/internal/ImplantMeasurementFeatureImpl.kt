/*
 * Drives implant measurement on a set of monitoring devices: entering, stopping and exiting
 * measurement and reading measurement info, each addressed by serial number. Each public call goes
 * through validateDeviceStateAndRunAction on the SideDependentFeatureValidator, which hands a
 * MonitoringDevice to a block that either writes an action object or reads a device object.
 * Feature state comes from a SideDependentFeatureImpl built with ImplantMeasurementRequirements,
 * and the validator is given that same state flow. The conditioning and impedance sub-features are
 * built lazily from the same devices, logger and scope.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.EnterImplantMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.ExitImplantMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.StopImplantMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantMeasurementInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.validateDeviceStateAndRunAction
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementInfo
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.internal.ImplantConditioningFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.internal.ImplantImpedancesMeasurementFeatureImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments are evaluated in order, so the default validator is built from whatever
 * sideDependentFeature was passed or defaulted. Supplying a custom sideDependentFeature therefore
 * also changes the state the default validator checks against.
 */
internal class ImplantMeasurementFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            featureRequirements = ImplantMeasurementRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
) : ImplantMeasurementFeature {
    /**
     * Re-exposes the side-dependent feature's flow itself rather than a copy, so collectors see
     * exactly the states the validator uses.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Built on first access and then reused for every later access; it receives the same devices,
     * logger and scope as this class.
     */
    override val implantConditioning: ImplantConditioningFeature by lazy {
        ImplantConditioningFeatureImpl(
            devices = devices,
            logger = logger,
            scope = scope,
        )
    }

    /**
     * Same lazy pattern as implantConditioning: one instance per ImplantMeasurementFeatureImpl,
     * created only when first read.
     */
    override val implantImpedancesMeasurement: ImplantImpedancesMeasurementFeature by lazy {
        ImplantImpedancesMeasurementFeatureImpl(
            devices = devices,
            logger = logger,
            scope = scope,
        )
    }

    /**
     * The log message is passed as separate pieces, with the fixed text wrapped by toPublic and
     * the serial number by toSerialNumber. This lets the PrivacyLogger treat the two pieces
     * differently. The result type is whatever the validator returns for the block.
     */
    override suspend fun enterImplantMeasurement(serialNumber: String) =
        sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber = serialNumber,
            tag = TAG,
            methodLog =
                *arrayOf(
                    "enterImplantMeasurement for".toPublic(),
                    serialNumber.toSerialNumber(),
                ),
        ) { device ->
            val actionObject = EnterImplantMeasurementActionDeviceObject(Void())
            // The action object carries an empty Void payload, so writing it is the whole command.
            device.writeSingularDeviceObject(actionObject)
        }

    /**
     * Uses the same validation path as the write actions; only the block differs, delegating to
     * readDeviceImplantMeasurementInfo.
     */
    override suspend fun readImplantMeasurementInfo(serialNumber: String) =
        sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber = serialNumber,
            tag = TAG,
            methodLog =
                *arrayOf(
                    "readImplantMeasurementInfo for".toPublic(),
                    serialNumber.toSerialNumber(),
                ),
        ) { device ->
            readDeviceImplantMeasurementInfo(device)
        }

    /**
     * Same shape as enterImplantMeasurement; only the action object written differs.
     */
    override suspend fun stopImplantMeasurement(serialNumber: String) =
        sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber = serialNumber,
            tag = TAG,
            methodLog =
                *arrayOf(
                    "stopImplantMeasurement for".toPublic(),
                    serialNumber.toSerialNumber(),
                ),
        ) { device ->
            val actionObject = StopImplantMeasurementActionDeviceObject(Void())
            device.writeSingularDeviceObject(actionObject)
        }

    /**
     * Same shape again, writing the exit action object.
     */
    override suspend fun exitImplantMeasurement(serialNumber: String) =
        sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber = serialNumber,
            tag = TAG,
            methodLog =
                *arrayOf(
                    "exitImplantMeasurement for".toPublic(),
                    serialNumber.toSerialNumber(),
                ),
        ) { device ->
            val actionObject = ExitImplantMeasurementActionDeviceObject(Void())
            device.writeSingularDeviceObject(actionObject)
        }

    /**
     * Requests the single IMPLANT_MEASUREMENT_INFO object at HIGH_PRIORITY. On success the device
     * object is converted with toImplantMeasurementInfo; a failed read passes through Result.map
     * unchanged as the same failure.
     */
    private suspend fun readDeviceImplantMeasurementInfo(device: MonitoringDevice): Result<ImplantMeasurementInfo> {
        val samRequest = SingularSamReadRequest(DeviceObjectId.IMPLANT_MEASUREMENT_INFO)
        return device.read(samRequest, ObjectAccessPriority.HIGH_PRIORITY)
            .map { deviceObject ->
                deviceObject.toImplantMeasurementInfo()
            }
    }

    companion object {
        /**
         * Tag passed to the validator for all four public actions.
         */
        private const val TAG = "ImplantMeasurementFeatureImpl"
    }
}
