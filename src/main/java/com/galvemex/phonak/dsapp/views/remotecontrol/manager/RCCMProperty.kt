package com.galvemex.phonak.dsapp.views.remotecontrol.manager

/**
 * Define RemoteControlConnectionManager properties.
 */
enum class RCCMProperty {
    /** Connection state of physical device. */
    PHYSICAL_CONNECTION_STATE
}
