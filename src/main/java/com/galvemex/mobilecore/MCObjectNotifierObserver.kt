package com.galvemex.mobilecore

/**
 * Object notifications of one device, given to the native library with registerNotifications.
 */
interface MCObjectNotifierObserver {
    fun onNotificationTableChanged(deviceHandle: String?, ids: HashSet<Short>?)
    fun onObjectChanged(deviceHandle: String?, notifiedObjects: ArrayList<MCObjectNotification>?)
}
