/*
 * Forwards rename and delete requests for one custom preset to the preset kit service, wrapping
 * the caller's completion lambda in a callback object. The preset id is read from the associated
 * preset at the moment of each call, so it reflects whatever that preset holds then. canDelete
 * gates deletion and is refreshed from each incoming Preset through update(preset), which the
 * owning preset calls.
 */
package com.galvemex.remotecontrol.implementation.features.preset

import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import android.os.Handler

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.CallCompletedCallbackImpl
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.PresetCustomizationFeature

internal class PresetCustomizationFeatureImpl(
    presetKitService: PresetKitService,
    associatedPreset: PresetImpl,
    canDelete: Boolean,
    val handler: Handler
) : PresetCustomizationFeature {

    override var propertyChanged = RecurringEvent<Unit>()

    override var canDelete by doOnNotEqual(canDelete, this)

    /**
     * The service call receives the preset id and the new name. When the associated preset, its id
     * or the service is null, nothing is sent and onCompleted is never called.
     */
    override fun update(name: String, onCompleted: () -> Unit) {
        associatedPreset?.id?.let { presetId ->
            presetKitService?.updateActiveCustomPresetFromActiveLevelsAsync(
                presetId,
                name,
                CallCompletedCallbackImpl(onCompleted)
            )
        }
    }

    /**
     * When canDelete is false, or any link in the id lookup is null, this returns without calling
     * the service, and onCompleted never runs.
     */
    override fun delete(onCompleted: () -> Unit) {
        if (canDelete) {
            associatedPreset?.id?.let { presetId ->
                presetKitService?.removePresetAsync(
                    presetId,
                    CallCompletedCallbackImpl(onCompleted)
                )
            }
        }
    }

    fun update(preset: Preset) {
        canDelete = preset.canBeDeleted
    }

    private var associatedPreset: PresetImpl? = associatedPreset
    private var presetKitService: PresetKitService? = presetKitService

}
