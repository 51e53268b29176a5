package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * The automatic program's view of the sound situation it has settled on.
 */
interface AutomatFeature : Feature<Unit, RecurringEvent<Unit>> {
    val frozenSoundType: SoundType
}
