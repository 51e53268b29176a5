/*
 * The two lifecycle states ViewModelImpl compares against to guard start and stop.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels

enum class ViewModelState
{
    STOPPED, STARTED
}
