/*
 * Maps two optional flags to a View visibility for the delete button and writes it into the
 * mediator LiveData.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.view.View
import androidx.lifecycle.MediatorLiveData

internal class DeleteButtonVisibilityCombiner(private val data: MediatorLiveData<Int>) :
    (Boolean?, Boolean?) -> Unit {
    override fun invoke(isSingleHiConnectedOutOfBinauralPair: Boolean?, hiSupportsPersistency: Boolean?) {
        // Null counts as false, so GONE needs both flags true; (true, null) gives VISIBLE.
        data.value = ((if ((hiSupportsPersistency == true) && (isSingleHiConnectedOutOfBinauralPair == true)) View.GONE else View.VISIBLE))
    }
}
