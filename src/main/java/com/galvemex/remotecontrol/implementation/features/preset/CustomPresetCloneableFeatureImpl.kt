/*
 * Forwards custom-preset cloning and change-mode calls to `PresetKitService` for the preset whose
 * id it holds. It signals completion of an asynchronous clone through a one-shot `propertyChanged`
 * event.
 */
package com.galvemex.remotecontrol.implementation.features.preset

import android.os.Handler
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.implementation.remotecontrol.CallCompletedCallbackImpl
import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CustomPresetCloneableFeature

class CustomPresetCloneableFeatureImpl(
    private var presetKitService: PresetKitService,
    private var idOfAssociatedPreset: Int,
    val handler: Handler
) : CustomPresetCloneableFeature, Copyable<CustomPresetCloneableFeatureImpl> {
    /**
     * Returns at once. The service calls back through `CallCompletedCallbackImpl`, so completion
     * happens later, possibly on another thread.
     */
    override fun cloneAsCustomPreset(name: String, onCompleted: (() -> Unit)?) {
        presetKitService.addCustomPresetBasedOnActivePresetAsync(
            idOfAssociatedPreset,
            name,
            true,
            CallCompletedCallbackImpl {
                // The caller's `onCompleted` runs before event subscribers are notified.
                onCompleted?.invoke()
                propertyChanged.notify()
            }
        )
    }

    override fun enterCustomPresetChange() {
        presetKitService.enterCustomPresetChange()
    }

    override fun cancelCustomPresetChange() {
        presetKitService.cancelCustomPresetChange()
    }

    /**
     * The copy shares the same service, preset id and handler. It gets a fresh `propertyChanged`
     * event, so the original's subscribers are not carried over.
     */
    override fun copy(): CustomPresetCloneableFeatureImpl {
        return CustomPresetCloneableFeatureImpl(presetKitService, idOfAssociatedPreset, handler)
    }

    override val propertyChanged = OneTimeEvent<Unit>()
}
