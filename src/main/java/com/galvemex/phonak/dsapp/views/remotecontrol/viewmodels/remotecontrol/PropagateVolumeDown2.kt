/*
 * Maps a nullable registration flag to a Boolean, treating null as false.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

private object PropagateVolumeDown2 : (Boolean?) -> Boolean {
    override fun invoke(isRegistered: Boolean?) = isRegistered == true
}
