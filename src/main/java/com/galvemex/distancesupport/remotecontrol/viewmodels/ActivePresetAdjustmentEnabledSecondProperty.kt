/*
 * Second Boolean delegate feeding the same recompute as ActivePresetAdjustmentEnabledProperty: a
 * real change here also calls updateActivePresetAdjustmentEnabled, so a flip in either input
 * refreshes that state, while equal reassignments are ignored.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@ExperimentalUnsignedTypes
internal class ActivePresetAdjustmentEnabledSecondProperty : ObservableProperty<Boolean> {
    private val viewModel: RemoteControlViewModel

    internal constructor(initialValue: Boolean, viewModel: RemoteControlViewModel): super(initialValue) {
        this.viewModel = viewModel
    }

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            this.viewModel.updateActivePresetAdjustmentEnabled()
        }
    }
}
