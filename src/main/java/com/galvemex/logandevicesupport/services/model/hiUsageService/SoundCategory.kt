package com.galvemex.logandevicesupport.services.model.hiUsageService

import kotlinx.serialization.Serializable

/**
 * Usage per sound category.
 *
 * @property conversation Usage in conversation
 * @property noConversation Usage in speech-in-noise
 * @property music Usage in music
 */
@Serializable
data class SoundCategory(
    val conversation: CategoryUsage,
    val noConversation: CategoryUsage,
    val music: CategoryUsage
) {
    /**
     * Each nested CategoryUsage is rendered by its own toString inside this single-line form.
     */
    override fun toString(): String =
        "SoundCategory{conversation=$conversation,noConversation=$noConversation,music=$music}"
}
