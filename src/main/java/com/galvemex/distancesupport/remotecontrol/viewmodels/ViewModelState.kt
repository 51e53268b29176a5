package com.galvemex.distancesupport.remotecontrol.viewmodels

/**
 * Describes available ViewModel states
 */
enum class ViewModelState{
    /**
     * STOPPED is the initial state of every ViewModel.
     */
    STOPPED,
    STARTED
}
