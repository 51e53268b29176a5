package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.lifecycle.MediatorLiveData
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

internal class FilteredPresetsCombiner(private val data: MediatorLiveData<List<Preset>>) :
    (List<Int?>?, List<Preset>?) -> Unit {
    override fun invoke(list: List<Int?>?, list1: List<Preset>?) {
        // Keeps presets whose id is in list; a null id list gives empty, null presets give null.
        data.value = (if (list1 == null) null else list1.filter { list?.contains(it.id) == true })
    }
}
