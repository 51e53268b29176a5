package com.galvemex.phonak.dsapp.views.remotecontrol.manager

/**
 * Define RemoteControlManager properties.
 */
enum class RCMANProperty {
    /** Connection state of remote control device. */
    RC_CONNECTION_STATE,
    /** Instance of remote control device. */
    REMOTE_CONTROL
}
