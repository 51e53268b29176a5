/*
 * Combines the delete-in-progress flag, the connection-error flag and the error category into the
 * popup message held by the mediator LiveData. The model builds the message itself.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.PopupErrorMessage

internal class ErrorMessageCombiner(
    private val data: MediatorLiveData<PopupErrorMessage?>,
    private val model: PresetViewModel
) : (Boolean?, Boolean?, ErrorCodeCategory?) -> Unit {
    /**
     * A null isDeleteInProgress reaches the model as false.
     */
    override fun invoke(isDeleteInProgress: Boolean?, isConnectionError: Boolean?, category: ErrorCodeCategory?) {
        // With no error category, the connection message is set only when isConnectionError is true and nothing
        // is shown yet.
        if ((category == null) || (category == ErrorCodeCategory.NO_ERROR)) {
            // This branch never resets data.value, so an earlier message stays until something
            // replaces it.
            if ((data.value == null) && (isConnectionError == true)) {
                data.value = (model.getConnectionErrorMessage(isDeleteInProgress == true))
            }
        } else {
            // Any real category overwrites whatever message is already set, including a connection
            // message.
            data.value = (model.getErrorMessage(isDeleteInProgress == true, category))
        }
    }
}
