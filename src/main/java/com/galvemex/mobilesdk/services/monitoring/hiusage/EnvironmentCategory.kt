package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.EnvironmentCategory as LdsEnvironmentCategory

import kotlinx.serialization.Serializable

/**
 * Class that represents a category of environmental data, providing access to various usage categories
 * such as conversation in quiet, conversation in noise, and other situations.
 *
 * @property ldsEnvironmentCategory The [LdsEnvironmentCategory] instance wrapped by this class.
 */
@Serializable(with = EnvironmentCategorySerializer::class)
data class EnvironmentCategory(internal val ldsEnvironmentCategory: LdsEnvironmentCategory) {
    /**
     * Encapsulates the usage data for conversations in a quiet environment.
     * This property provides detailed insights into usage patterns during quiet conversations.
     */
    val conversationInQuiet: CategoryUsage = CategoryUsage(ldsEnvironmentCategory.conversationInQuiet)
    /**
     * Encapsulates the usage data for conversations in a noisy environment.
     * This property provides detailed insights into usage patterns during noisy conversations.
     */
    val conversationInNoise: CategoryUsage = CategoryUsage(ldsEnvironmentCategory.conversationInNoise)
    /**
     * Encapsulates the usage data for other situations.
     * This property provides detailed insights into usage patterns during other situations.
     */
    val otherSituations: CategoryUsage = CategoryUsage(ldsEnvironmentCategory.otherSituations)
}
