/*
 * Splits the wrapped sound-category model into conversation, no-conversation and music usages,
 * each wrapped in CategoryUsage when the object is constructed.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory as LdsSoundCategory
import kotlinx.serialization.Serializable

@Serializable(with = SoundCategorySerializer::class)
data class SoundCategory internal constructor(internal val ldsSoundCategory: LdsSoundCategory) {
    /**
     * These fields are derived, and data-class equality compares only ldsSoundCategory.
     */
    val conversation = CategoryUsage(ldsSoundCategory.conversation)
    val noConversation = CategoryUsage(ldsSoundCategory.noConversation)
    val music = CategoryUsage(ldsSoundCategory.music)
}
