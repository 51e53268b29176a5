package com.galvemex.remotecontrol.interfacemodel

/**
 * Lifecycle of the RemoteControlModel. READY and READY_AND_IN_SYNC_WITH_HD both mean it is
 * initialized; they differ only in whether changes are still pending between the app and the
 * hearing device. After a failed reconnection, no state follows INITIALIZING.
 */
enum class RemoteControlModelState {

    /**
     * The RemoteControlModel has just been instantiated, or has been deleted from the session while
     * the session is still established.
     */
    NOT_READY,

    /**
     * The session is about to be established, or it is about to be re-established after a reconnection.
     *
     * A reconnection can result in two situations:
     * A) Reconnection failed: The session will be deleted anyway, no further state changes will take place.
     * B) Reconnection succeeded: Settings may have changed in the mean time,
     * hence the RemoteControlModel will be initialized with the current settings from the hearing device.
     */
    INITIALIZING,

    /**
     * The session is about to be deleted because it was discontinued, or the app has been
     * (intentionally or forcefully) disconnected from the hearing device.
     */
    TEARING_DOWN,

    /**
     * The RemoteControlModel has been successfully initialized, but is not yet in sync wrt the settings
     * in the hearing device, i.e. changes in the hearing device settings initiated by the app
     * have not yet taken effect, or the RemoteControlModel is not yet updated to settings changes coming
     * from the hearing device.
     */
    READY,

    /**
     * The RemoteControlModel is in sync (wrt the settings in the hearing device) as soon there
     * are no more changes pending synchronization.
     * In other words, all changes initiated by the app have taken effect in the hearing device,
     * and the reported changes from the hearing device are taken on by the RemoteControlModel (and the UI).
     */
    READY_AND_IN_SYNC_WITH_HD
}
