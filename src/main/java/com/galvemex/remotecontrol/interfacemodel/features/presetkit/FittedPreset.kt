package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.AutomatFeature

/**
 * A preset fitted by the hearing care professional.
 */
interface FittedPreset : Preset {
    val automat: AutomatFeature?
}
