package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Batch Datalake Trigger.
 */
@Serializable

data class TriggerBatchMdrPmsMobileMobileHdDiagnosticsSession (

    @SerialName(value = "Apogee/UserInfo/0.2.0")
    val apogeeUserInfo020: kotlin.collections.List<SchemasApogeeUserInfo020>? = null,

    @SerialName(value = "Apogee/ReceiverActiveVent/0.1.0")
    val apogeeReceiverActiveVent010: kotlin.collections.List<SchemasApogeeReceiverActiveVent010>? = null,

    @SerialName(value = "Apogee/PairingSessionEnd/0.1.0")
    val apogeePairingSessionEnd010: kotlin.collections.List<SchemasApogeePairingSessionEnd010>? = null,

    @SerialName(value = "Apogee/BatteryStateOfHealthV2/0.1.0")
    val apogeeBatteryStateOfHealthV2010: kotlin.collections.List<SchemasApogeeBatteryStateOfHealthV2010>? = null,

    @SerialName(value = "Apogee/BatteryStateOfHealth/0.1.0")
    val apogeeBatteryStateOfHealth010: kotlin.collections.List<SchemasApogeeBatteryStateOfHealth010>? = null,

    @SerialName(value = "Apogee/ReceiverIdData/0.1.0")
    val apogeeReceiverIdData010: kotlin.collections.List<SchemasApogeeReceiverIdData010>? = null,

    @SerialName(value = "Apogee/LiveAmbientClassification/0.1.0")
    val apogeeLiveAmbientClassification010: kotlin.collections.List<SchemasApogeeLiveAmbientClassification010>? = null,

    @SerialName(value = "Apogee/HearingDeviceDiagnostics/0.1.0")
    val apogeeHearingDeviceDiagnostics010: kotlin.collections.List<SchemasApogeeHearingDeviceDiagnostics010>? = null,

    @SerialName(value = "Apogee/BatteryStateOfCharge/0.1.0")
    val apogeeBatteryStateOfCharge010: kotlin.collections.List<SchemasApogeeBatteryStateOfCharge010>? = null,

    @SerialName(value = "Apogee/PairingSessionStart/0.1.0")
    val apogeePairingSessionStart010: kotlin.collections.List<SchemasApogeePairingSessionStart010>? = null,

    @SerialName(value = "Apogee/SelfTestInfo/0.1.0")
    val apogeeSelfTestInfo010: kotlin.collections.List<SchemasApogeeSelfTestInfo010>? = null,

    @SerialName(value = "Apogee/BatteryId/0.1.0")
    val apogeeBatteryId010: kotlin.collections.List<SchemasApogeeBatteryId010>? = null,

    @SerialName(value = "MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: kotlin.collections.List<SchemasMobileSdkHearingDeviceContext011>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/Information/0.1.0")
    val apogeeTransferFunctionMeasurementInformation010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementInformation010>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0")
    val apogeeTransferFunctionMeasurementCrossCorrelation2010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementCrossCorrelation2010>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint1/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/Status/0.1.0")
    val apogeeTransferFunctionMeasurementStatus010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementStatus010>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/AutoCorrelationReferencePoint1/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010>? = null,

    @SerialName(value = "Apogee/TransferFunctionMeasurement/CrossCorrelation1/0.1.0")
    val apogeeTransferFunctionMeasurementCrossCorrelation1010: kotlin.collections.List<SchemasApogeeTransferFunctionMeasurementCrossCorrelation1010>? = null

) {

}
