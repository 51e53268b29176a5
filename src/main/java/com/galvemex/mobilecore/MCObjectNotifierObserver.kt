package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.MCObjectNotification

/**
 * Object notifications of one device, given to the native library with registerNotifications.
 */
interface MCObjectNotifierObserver {
    fun onNotificationTableChanged(deviceHandle: String?, ids: HashSet<Short>?)
    fun onObjectChanged(deviceHandle: String?, notifiedObjects: ArrayList<MCObjectNotification>?)
}
