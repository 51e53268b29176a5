/*
 * Delegate holding the current inline error, possibly null, that derives a message id from it on
 * every real change.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.InlineError
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@ExperimentalUnsignedTypes
internal class InlineErrorMessageIdProperty : ObservableProperty<InlineError?> {
    private val viewModel: RemoteControlViewModel

    internal constructor(initialValue: InlineError?, viewModel: RemoteControlViewModel): super(initialValue) {
        this.viewModel = viewModel
    }

    override fun afterChange(property: KProperty<*>, oldValue: InlineError?, newValue: InlineError?) {
        if (oldValue != newValue) {
            // The lookup also runs when newValue is null, so clearing the error passes null to
            // getInlineMessageId and stores whatever id it returns for that case.
            this.viewModel.inlineErrorMessageId = this.viewModel.getInlineMessageId(newValue)
        }
    }
}
