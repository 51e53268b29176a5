package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage

/**
 * Class that holds generated [CategoryUsage] data.
 * @property conversationInQuiet Usage statistics of “conversation in quiet” category.
 * @property conversationInNoise Usage statistics of “conversation in noise” category.
 * @property otherSituations Usage statistics of programs except “conversation in quiet” and “conversation in noise” categories.
 * @property conversation Usage statistics of “conversation” category.
 * @property noConversation Usage statistics of “no conversation” category.
 * @property music Usage statistics of “music” category.
 */
data class HiUsageObject(
    val conversationInQuiet: CategoryUsage,
    val conversationInNoise: CategoryUsage,
    val otherSituations: CategoryUsage,
    val conversation: CategoryUsage,
    val noConversation: CategoryUsage,
    val music: CategoryUsage,
)
