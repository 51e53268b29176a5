package com.galvemex.remotecontrol.interfacemodel.features.roger

import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Feature giving access to Roger licenses.
 */
interface RogerFeature : Feature<Unit, OneTimeEvent<Unit>> {
    /**
     * The Roger licenses.
     */
    val licenses: List<RogerLicense>

    /**
     * Carries Unit only, so subscribers must read licenses themselves after it fires.
     */
    override val propertyChanged: OneTimeEvent<Unit>
}
