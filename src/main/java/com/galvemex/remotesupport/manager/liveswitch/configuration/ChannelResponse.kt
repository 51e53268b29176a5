package com.galvemex.remotesupport.manager.liveswitch.configuration

/*
 * Class representing the channel information from backend.
 */
data class ChannelResponse(
    val channelId: String,
    val channelType: ChannelType,
)
