package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.PopupErrorMessage

internal class ErrorMessageCombiner(
    private val data: MediatorLiveData<PopupErrorMessage?>,
    private val model: PresetViewModel
) : (Boolean?, Boolean?, ErrorCodeCategory?) -> Unit {
    override fun invoke(b: Boolean?, b1: Boolean?, category: ErrorCodeCategory?) {
        // With no error category, the connection message is set only when b1 is true and nothing
        // is shown yet.
        if ((category == null) || (category == ErrorCodeCategory.NO_ERROR)) {
            if ((data.value == null) && (b1 == true)) {
                data.value = (model.getConnectionErrorMessage(b == true))
            }
        } else {
            // A real error category always replaces the current message.
            data.value = (model.getErrorMessage(b == true, category))
        }
    }
}
