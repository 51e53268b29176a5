package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName string, not the Kotlin property name, is the JSON key. Renaming a property
 * leaves the wire format unchanged, but editing a key string or its version suffix breaks matching
 * with existing payloads. Every property defaults to null, so a missing key or an explicit null
 * decodes to null, and an empty array decodes to an empty list. With the default Json settings,
 * null properties are left out when encoding, and unknown keys fail decoding unless the Json
 * instance ignores them.
 */
@Serializable
public data class UseCaseMdrPmsScenarioMobileHdDiagnostics(
    @SerialName("Apogee/UserInfo/0.2.0")
    val apogeeUserInfo020: List<SchemasApogeeUserInfo020>? = null,
    @SerialName("Apogee/ReceiverActiveVent/0.1.0")
    val apogeeReceiverActiveVent010: List<SchemasApogeeReceiverActiveVent010>? = null,
    @SerialName("Apogee/PairingSessionEnd/0.1.0")
    val apogeePairingSessionEnd010: List<SchemasApogeePairingSessionEnd010>? = null,
    @SerialName("Apogee/BatteryStateOfHealthV2/0.1.0")
    val apogeeBatteryStateOfHealthV2010: List<SchemasApogeeBatteryStateOfHealthV2010>? = null,
    @SerialName("Apogee/BatteryStateOfHealth/0.1.0")
    val apogeeBatteryStateOfHealth010: List<SchemasApogeeBatteryStateOfHealth010>? = null,
    @SerialName("Apogee/ReceiverIdData/0.1.0")
    val apogeeReceiverIdData010: List<SchemasApogeeReceiverIdData010>? = null,
    @SerialName("Apogee/LiveAmbientClassification/0.1.0")
    val apogeeLiveAmbientClassification010: List<SchemasApogeeLiveAmbientClassification010>? = null,
    @SerialName("Apogee/HearingDeviceDiagnostics/0.1.0")
    val apogeeHearingDeviceDiagnostics010: List<SchemasApogeeHearingDeviceDiagnostics010>? = null,
    @SerialName("Apogee/BatteryStateOfCharge/0.1.0")
    val apogeeBatteryStateOfCharge010: List<SchemasApogeeBatteryStateOfCharge010>? = null,
    @SerialName("Apogee/PairingSessionStart/0.1.0")
    val apogeePairingSessionStart010: List<SchemasApogeePairingSessionStart010>? = null,
    @SerialName("Apogee/SelfTestInfo/0.1.0")
    val apogeeSelfTestInfo010: List<SchemasApogeeSelfTestInfo010>? = null,
    @SerialName("Apogee/BatteryId/0.1.0")
    val apogeeBatteryId010: List<SchemasApogeeBatteryId010>? = null,
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/Information/0.1.0")
    val apogeeTransferFunctionMeasurementInformation010: List<SchemasApogeeTransferFunctionMeasurementInformation010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010: List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0")
    val apogeeTransferFunctionMeasurementCrossCorrelation2010: List<SchemasApogeeTransferFunctionMeasurementCrossCorrelation2010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint1/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010: List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/Status/0.1.0")
    val apogeeTransferFunctionMeasurementStatus010: List<SchemasApogeeTransferFunctionMeasurementStatus010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationReferencePoint1/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010: List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/CrossCorrelation1/0.1.0")
    val apogeeTransferFunctionMeasurementCrossCorrelation1010: List<SchemasApogeeTransferFunctionMeasurementCrossCorrelation1010>? = null
)
