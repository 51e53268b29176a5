/*
 * Handles a preset kit registration cascade by copying its toggle sequence ordering into the view
 * model's live data.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature

/**
 * Posts the toggle sequence ordering of the preset kit to the view model.
 */
internal class PresetKitToggleSequenceHandler(private val presetViewModel: PresetViewModel) : (RegistrationCascade<out PresetViewModel, PresetKitFeature?>) -> Unit {

    override fun invoke(handle: RegistrationCascade<out PresetViewModel, PresetKitFeature?>) {
        // A null target throws NullPointerException at this point.
        val target = handle.target!!
        // postValue queues the update for the main thread, so this may be called from another
        // thread.
        presetViewModel.toggleSequenceOrdering.forceMutable.postValue(target.toggleSequenceOrdering)
    }
}
