/*
 * Delegate holding the set of inline errors that calls updateInlineErrors on the view model only
 * when the set really changes.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.InlineError
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@ExperimentalUnsignedTypes
internal class InlineErrorsProperty : ObservableProperty<Set<InlineError>> {
    private val viewModel: RemoteControlViewModel

    internal constructor(initialValue: Set<InlineError>, viewModel: RemoteControlViewModel): super(initialValue) {
        this.viewModel = viewModel
    }

    override fun afterChange(property: KProperty<*>, oldValue: Set<InlineError>, newValue: Set<InlineError>) {
        // Set equality is structural, so assigning a new set with the same elements, such as
        // replacing {A, B} with a fresh {B, A}, does not call updateInlineErrors.
        if (oldValue != newValue) {
            this.viewModel.updateInlineErrors()
        }
    }
}
