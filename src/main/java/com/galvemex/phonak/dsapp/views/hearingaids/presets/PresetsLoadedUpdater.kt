/*
 * Sets a Boolean MediatorLiveData telling whether presets count as loaded, then logs the value.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

internal class PresetsLoadedUpdater(
        private val mediator: MediatorLiveData<Boolean>
) : (List<Preset>?, Boolean?) -> Unit {
    override fun invoke(trackedList: List<Preset>?, delete: Boolean?) {
        // The result is true only for a non-empty list with delete exactly false; a null list or a
        // null delete flag gives false.
        mediator.value = trackedList?.isNotEmpty() == true && delete == false
        Log.d(PresetViewModel.TAG, "Updating Presets loaded to ${mediator.value}")
    }
}
