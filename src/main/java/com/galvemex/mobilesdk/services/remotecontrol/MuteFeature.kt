/*
 * Declares the mute feature: an observable holding one mute flag per side, and three setters. The
 * setters change both sides in one request or one side alone, and each reports through an optional
 * callback.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature

/**
 * Mutes the devices, each side on its own.
 */
public interface MuteFeature : Feature {
    public val muteEnabled: Observable<SideRelatedPair<Boolean>>

    /**
     * Sets both sides from one pair in a single request.
     */
    public fun setMuteEnable(pair: SideRelatedPair<Boolean>, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    public fun setMuteEnableLeft(left: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    public fun setMuteEnableRight(right: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
