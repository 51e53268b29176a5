/*
 * Minimal lifecycle contract: a mutable state flag plus abstract start and stop.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels

abstract class ViewModel
{
    var state: ViewModelState = ViewModelState.STOPPED

    abstract fun start()
    abstract fun stop()
}
