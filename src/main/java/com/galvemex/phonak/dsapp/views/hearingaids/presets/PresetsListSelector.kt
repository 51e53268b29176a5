/*
 * Chooses which of two preset item lists a MediatorLiveData exposes, depending on whether a delete
 * is in progress.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem

internal class PresetsListSelector(private val mediator: MediatorLiveData<List<GenericRecyclerItem>>) :
        (Boolean?, List<GenericRecyclerItem>?, List<GenericRecyclerItem>?) -> Unit {
    override fun invoke(
            deleteInProgress: Boolean?,
            noDeleteInProgress: List<GenericRecyclerItem>?,
            deleteInProgres: List<GenericRecyclerItem>?
    ) {
        // Only true selects the delete-mode list; false or null selects the normal one.
        mediator.value = if (deleteInProgress == true) deleteInProgres else noDeleteInProgress
    }
}
