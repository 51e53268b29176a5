package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import android.os.Handler
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.adapters.CallCompletedCallbackAdapter
import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CustomPresetCloneableFeature

/**
 * Internal implementation of Evoke CustomPresetCloneableFeature feature.
 *
 * @property  presetKitService the remote control service for the preset kit.
 * @property  idOfAssociatedPreset the id of the preset this feature belongs to.
 * @property  handler the handler passed to the completion callback adapter.
 */
class CustomPresetCloneableFeatureImpl internal constructor(
    private var presetKitService: PresetKitService,
    private var idOfAssociatedPreset: Int,
    val handler: Handler
) : CustomPresetCloneableFeature,
    Copyable<CustomPresetCloneableFeatureImpl> {

    /**
     * @see CustomPresetCloneableFeature.propertyChanged
     */
    override var propertyChanged: OneTimeEvent<Unit>? = null
        private set

    /**
     * @see CustomPresetCloneableFeature.cloneAsCustomPreset
     */
    override fun cloneAsCustomPreset(name: String, onCompleted: (() -> Unit)?) {
        // The call carries the associated preset id, the new name and a fixed true flag. The
        // adapter gets the handler along with onCompleted, which may be null.
        presetKitService.addCustomPresetBasedOnActivePresetAsync(
            idOfAssociatedPreset,
            name,
            true,
            CallCompletedCallbackAdapter(handler, onCompleted)
        )
    }

    /**
     * @see CustomPresetCloneableFeature.enterCustomPresetChange
     */
    override fun enterCustomPresetChange() {
        // This is delegated to the service as is and is not scoped to idOfAssociatedPreset.
        presetKitService.enterCustomPresetChange()
    }

    /**
     * @see CustomPresetCloneableFeature.cancelCustomPresetChange
     */
    override fun cancelCustomPresetChange() {
        // This is delegated to the service as is and is not scoped to idOfAssociatedPreset.
        presetKitService.cancelCustomPresetChange()
    }

    /**
     * @see Copyable.copy
     */
    override fun copy(): CustomPresetCloneableFeatureImpl {
        // The copy shares the same service and handler instances, so calls made through either
        // object reach the same service.
        return CustomPresetCloneableFeatureImpl(
            presetKitService,
            idOfAssociatedPreset,
            handler
        )
    }
}
