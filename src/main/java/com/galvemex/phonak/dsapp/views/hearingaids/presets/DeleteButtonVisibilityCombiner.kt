package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.MediatorLiveData

internal class DeleteButtonVisibilityCombiner(private val data: MediatorLiveData<Int>) :
    (Boolean?, Boolean?) -> Unit {
    /**
     * Hidden only when both inputs are true; null counts as false.
     */
    override fun invoke(isSingleHiConnectedOutOfBinauralPair: Boolean?, hiSupportsPersistency: Boolean?) {
        // 8 hides the button (GONE), 0 shows it (VISIBLE)
        data.value = ((if ((hiSupportsPersistency == true) && (isSingleHiConnectedOutOfBinauralPair == true)) 8 else 0))
    }
}
