/*
 * Adapts a no-argument handler into a callback taking a list of modifier-template properties; the
 * list is ignored and the handler runs.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeatureTrackableProperty

class AdjustmentViewModelTryRegisterForFeatureAndCallHandlerOnce3(val handler: () -> Unit) : Function1<List<ModifierTemplatesFeatureTrackableProperty>,Unit> {
    override fun invoke(it: List<ModifierTemplatesFeatureTrackableProperty>): Unit = handler()
}
