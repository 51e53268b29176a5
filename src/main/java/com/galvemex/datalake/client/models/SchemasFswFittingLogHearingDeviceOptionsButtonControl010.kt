package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the configuration of App based hearing instrument button control.
 *
 * @param fittingLogId Identifier of the fitting log
 * @param side Defines a side for a hearing device.
 * @param buttonControlAvailable Defines if a feature is available to a user or not.
 * @param schemaId Identifier of the schema this record follows
 * @param dispatcher Defines how the event is dispatched
 * @param buttonControl Type of button controls for this hearing instrument
 */
@Serializable
data class SchemasFswFittingLogHearingDeviceOptionsButtonControl010(
    @SerialName(value = "FittingLogId") @Contextual val fittingLogId: UUID,
    @SerialName(value = "Side") @Contextual val side: ComponentsHearingDeviceSide010,
    @SerialName(value = "ButtonControlAvailable") val buttonControlAvailable: ComponentsFswFeatureAvailable010,
    @SerialName(value = "SchemaId") val schemaId: SchemasFswFittingLogHearingDeviceOptionsButtonControl010.SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "ButtonControl") val buttonControl: SchemasFswFittingLogHearingDeviceOptionsButtonControl010ButtonControl? = null
) {

    /**
     * Values: FswSlashFittingLogSlashHearingDeviceOptionsSlashButtonControlSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * The SerialName text, not the value property, is what is written to and matched in JSON,
         * so the two strings must stay identical. This is the only constant, so a record whose
         * SchemaId holds any other string, such as a different version, fails to decode into this
         * class.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDeviceOptions/ButtonControl/0.1.0") FswSlashFittingLogSlashHearingDeviceOptionsSlashButtonControlSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/ButtonControl/0.1.0");
    }

}
