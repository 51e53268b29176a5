/*
 * A singleton one-argument callback for a delete-custom-preset view model whose body does nothing.
 * Passing it where a callback is required leaves the view model untouched.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.DeleteCustomPresetViewModel
import kotlin.jvm.internal.Lambda

internal object DeleteCustomPresetLambda : Lambda<Unit>(1),
    Function1<DeleteCustomPresetViewModel, Unit> {
    override fun invoke(viewModel: DeleteCustomPresetViewModel) {
        // No-op callback
    }

}
