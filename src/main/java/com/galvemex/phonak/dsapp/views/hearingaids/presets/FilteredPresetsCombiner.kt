package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

internal class FilteredPresetsCombiner(private val data: MediatorLiveData<List<Preset>>) :
    (List<Int?>?, List<Preset>?) -> Unit {
    override fun invoke(presetIds: List<Int?>?, presets: List<Preset>?) {
        // Keeps presets whose id is in presetIds; a null id list gives empty, null presets give null.
        data.value = (if (presets == null) null else presets.filter { presetIds?.contains(it.id) == true })
    }
}
