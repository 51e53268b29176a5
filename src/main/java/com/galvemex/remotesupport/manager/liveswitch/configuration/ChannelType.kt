/*
 * Channel kinds used by ChannelResponse; Communication is the only value.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

enum class ChannelType {
    Communication,
}
