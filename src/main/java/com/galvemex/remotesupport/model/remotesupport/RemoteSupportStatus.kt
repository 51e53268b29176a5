package com.galvemex.remotesupport.model.remotesupport

import com.galvemex.remotesupport.common.dto.GeneralStatus.StoppedReason

enum class RemoteSupportState {
    STOPPED, STARTING, LOOKING_FOR_HCP, CALLING_HCP, VERIFYING_PIN_CODE, CONFERENCE, RESTARTING, STOPPING
}

/** Compared by value, so an unchanged status is not published again. */
data class RemoteSupportStatus(val state: RemoteSupportState, val stoppedReason: StoppedReason, val hcpInfo: HcpInfo?)
