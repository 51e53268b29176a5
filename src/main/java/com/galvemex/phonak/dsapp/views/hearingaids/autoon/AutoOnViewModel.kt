/*
 * Reads the AutoOn state through the monitoring factory when created and exposes it as the
 * switch's enabled and checked state. Each read result passes through processAutoOnStates, which
 * disables the switch on errors or disagreement. Writes disable the switch while in flight and
 * re-enable it on success; on failure they trigger a fresh read and a snackbar event. Outstanding
 * requests are cancelled when the view model is cleared.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.autoon

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.LiveEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.fireEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.remotesupport.common.dto.AutoOnState
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.monitoring.Monitoring

/**
 * ViewModel to handle logic on AutoOn of the connected hearing aid(s).
 */
class AutoOnViewModel : ViewModel() {
    init {
        Factory.monitoring?.readAutoOnState(::processAutoOnStates)
    }
    
    val showSyncPopup = LiveEvent<Unit>()
    val showWriteFailedSnackbar = LiveEvent<Unit>()
    
    val switchEnabled: LiveData<Boolean> = MutableLiveData()
    val switchChecked: LiveData<Boolean> = MutableLiveData()
    
    private fun processAutoOnStates(objectsRead: Map<String, AutoOnState>) {
        val autoOnStates = objectsRead.values.toList()
        // Counts as an error when the result holds neither one nor two states, which includes an
        // empty map, or when any state reports an error.
        val hasError = autoOnStates.size !in 1..2 || autoOnStates
                .any { autoOnState -> autoOnState.hasError() }
        // all hearing aids report the same AutoOn state
        val isInSync = autoOnStates.map { it.isOn() }.distinct().size <= 1
        
        // Example: two aids reporting on and off give two distinct values, so the switch becomes
        // disabled and unchecked and the sync popup fires. Reaching else means one or two matching
        // states, so index 0 exists.
        when {
            hasError -> {
                Log.e(TAG, "Failed to read AutoOn GeneralState due to an error")
                updateAutoOnSwitch(false, false)
            }
            !isInSync -> {
                Log.e(TAG, "AutoOn GeneralState is out of sync")
                updateAutoOnSwitch(false, false)
                showSyncPopup.fireEvent()
            }
            else -> updateAutoOnSwitch(true, isOn = autoOnStates[0].isOn())
        }
    }
    
    fun writeAutoOnState(isOn: Boolean) {
        updateAutoOnSwitch(false, isOn) // disable the switch while writing
        // The callback's Boolean is true when the write failed.
        Factory.monitoring?.writeAutoOnState(isOn) { error ->
            when {
                error -> {
                    Log.e(TAG, "Failed to write AutoOn GeneralState due to an error")
                    // On failure the actual state is read back so the switch shows what the
                    // hearing aid(s) really have.
                    Factory.monitoring?.readAutoOnState(::processAutoOnStates)
                    showWriteFailedSnackbar.fireEvent()
                }
                
                else -> updateAutoOnSwitch(true, isOn)
            }
        }
    }
    
    private fun updateAutoOnSwitch(enabled: Boolean, isOn: Boolean) {
        switchEnabled.forceMutable.value = enabled
        switchChecked.forceMutable.value = isOn
    }
    
    override fun onCleared() {
        // Cancels outstanding AutoOn read and write requests by type once this view model is
        // discarded.
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.READ_AUTO_ON_STATE)
        Factory.monitoring?.cancelRequestsOfType(Monitoring.RequestType.WRITE_AUTO_ON_STATE)
    }
    
    companion object {
        private val TAG = AutoOnViewModel::class.java.simpleName
    }
}
