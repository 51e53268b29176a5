package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 *  Data transfer object holding the IDs of the title, message and button text of a touch sounds message.*/
data class TouchSoundsMessage(
val titleId: Int,
val messageId: Int,
val buttonTextId: Int
)
