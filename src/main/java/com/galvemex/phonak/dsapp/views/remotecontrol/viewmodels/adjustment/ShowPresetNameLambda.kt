/*
 * A singleton one-argument callback for a custom-preset edit view model whose body does nothing.
 * Supplying it satisfies a callback slot without acting on the view model.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.createpreset.CustomPresetEditViewModel
import kotlin.jvm.internal.Lambda

internal object ShowPresetNameLambda : Lambda<Unit>(1),
    Function1<CustomPresetEditViewModel, Unit> {
    override fun invoke(viewModel: CustomPresetEditViewModel) {
        // No-op callback
    }

}
