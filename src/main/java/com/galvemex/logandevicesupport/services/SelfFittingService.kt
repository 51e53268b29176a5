package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature
import com.galvemex.logandevicesupport.features.interfaces.AcousticMuteFeature
import com.galvemex.logandevicesupport.features.interfaces.EqualizerFeature
import com.galvemex.logandevicesupport.features.interfaces.FittingIdFeature
import com.galvemex.logandevicesupport.features.interfaces.OtcDeviceConfigFeature

/**
 * Each of the five features is nullable, and per the property docs null means the connected
 * instruments do not support it. Check each one separately, because support for one feature
 * implies nothing about the others.
 */
public interface SelfFittingService : LDSService {
    /**
     * Provides access to [AasSignalLevelFeature], if it's supported by connected hearing instruments.
     */
    public val aasSignalLevelFeature: AasSignalLevelFeature?

    /**
     * Provides access to [FittingIdFeature], if it's supported by connected hearing instruments.
     */
    public val fittingIdFeature: FittingIdFeature?

    /**
     * Provides access to [AcousticMuteFeature], if it's supported by connected hearing instruments.
     */
    public val acousticMuteFeature: AcousticMuteFeature?


    /**
     * Provides access to [EqualizerFeature], if it's supported by connected hearing instruments.
     */
    public val equalizerFeature: EqualizerFeature?

    /**
     * Provides access to [OtcDeviceConfigFeature], if it's supported by connected hearing instruments.
     */
    public val otcDeviceConfigFeature: OtcDeviceConfigFeature?
}
