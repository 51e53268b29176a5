/*
 * Copies hi usage values from the feature model into the service model.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.logandevicesupport.services.model.hiUsageService.EnvironmentCategory
import com.galvemex.logandevicesupport.services.model.hiUsageService.HiUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory

/**
 * Puts three fields into EnvironmentCategory and three into SoundCategory. Arguments are
 * positional inside each category, so their order must match those constructors.
 */
internal fun HiUsageObject.toHiUsage(): HiUsage {
    return HiUsage(
        environmentCategory = EnvironmentCategory(
            this.conversationInQuiet,
            this.conversationInNoise,
            this.otherSituations
        ),
        soundCategory = SoundCategory(this.conversation, this.noConversation, this.music)
    )
}
