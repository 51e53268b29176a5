package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * Feature for retrieving and changing the AcceptEndCallOrAcceptStream property of the DoubleTapControl of a hearing device.
 */
interface AcceptEndCallOrAcceptStreamFeature : SideIndependentFeature {

    /**
     * Flow of the DoubleTapControl AcceptEndCallOrAcceptStream property.
     */
    val value: StateFlow<Result<AcceptEndCallOrAcceptStreamState>>

    /**
     * enables AcceptEndCallOrAcceptStream in the DoubleTapControl
     *
     * @return empty result on success, otherwise error
     */
    suspend fun enable(): Result<Unit>

    /**
     * disables AcceptEndCallOrAcceptStream in the DoubleTapControl
     *
     * @return empty result on success, otherwise error
     */
    suspend fun disable(): Result<Unit>
}
