/*
 * Adapters between the com.galvemex.remotecontrol callback types and the interface model's
 * callback types. The three glue classes each wrap a model callback and forward every call to it,
 * mapping the preset purpose on the way. The extension function maps a model preset request the
 * other way. Both enum mappings are exhaustive when expressions, so a new constant in the source
 * enum of either mapping stops compilation until a branch is added.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.callbacks

import com.galvemex.remotecontrol.AddPredefinedPresetsCallback
import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.PredefinedPresetPurpose
import com.galvemex.remotecontrol.PredefinedPresetRequest
import com.galvemex.remotecontrol.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose as ModelPredefinedPresetPurpose
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetRequest as ModelPredefinedPresetRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.AddPredefinedPresetsCallback as ModelAddPredefinedPresetsCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.CallCompletedCallback as ModelCallCompletedCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback as ModelPresetPurposeLocalizationCallback

/**
 * Forwards each completed call to the model's onCallCompleted.
 */
class CallCompletedCallbackGlue(private val callback: ModelCallCompletedCallback) : CallCompletedCallback {
    override fun completed() {
        callback.onCallCompleted()
    }
}

/**
 * Passes the success flag through unchanged.
 */
class AddPredefinedPresetsCallbackGlue(private val callback: ModelAddPredefinedPresetsCallback) : AddPredefinedPresetsCallback {
    override fun completed(success: Boolean) {
        callback.onCompleted(success)
    }
}

class PresetPurposeLocalizationCallbackGlue(private val callback: ModelPresetPurposeLocalizationCallback) : PresetPurposeLocalizationCallback {
    /**
     * Maps the purpose branch by branch before localize runs; for example, MUSIC becomes the
     * model's MUSIC, and the model callback's string is returned as the result.
     */
    override fun localize(purpose: PredefinedPresetPurpose): String =
        callback.localize(
            when (purpose) {
                PredefinedPresetPurpose.TV -> ModelPredefinedPresetPurpose.TV
                PredefinedPresetPurpose.MUSIC -> ModelPredefinedPresetPurpose.MUSIC
                PredefinedPresetPurpose.RESTAURANT -> ModelPredefinedPresetPurpose.RESTAURANT
                PredefinedPresetPurpose.DNN_NOISE_REDUCTION -> ModelPredefinedPresetPurpose.DNN_NOISE_REDUCTION
            }
        )
}

/**
 * Builds the request from the mapped purpose and the model's displayName; for example, a model
 * RESTAURANT request keeps its display name and gets PredefinedPresetPurpose.RESTAURANT.
 */
fun ModelPredefinedPresetRequest.toDjinniPredefinedPresetRequest(): PredefinedPresetRequest =
    PredefinedPresetRequest(
        when (purpose) {
            ModelPredefinedPresetPurpose.TV -> PredefinedPresetPurpose.TV
            ModelPredefinedPresetPurpose.MUSIC -> PredefinedPresetPurpose.MUSIC
            ModelPredefinedPresetPurpose.RESTAURANT -> PredefinedPresetPurpose.RESTAURANT
            ModelPredefinedPresetPurpose.DNN_NOISE_REDUCTION -> PredefinedPresetPurpose.DNN_NOISE_REDUCTION
        },
        displayName
    )
