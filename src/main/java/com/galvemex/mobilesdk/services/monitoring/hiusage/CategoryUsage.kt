package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage as LdsCategoryUsage

import kotlinx.serialization.Serializable

/**
 * Class that encapsulates usage data related to a specific category, providing access to the underlying
 * [LdsCategoryUsage] instance.
 *
 * @property ldsCategoryUsage The [LdsCategoryUsage] instance wrapped by this class.
 */
@Serializable(with = CategoryUsageSerializer::class)
data class CategoryUsage(internal val ldsCategoryUsage: LdsCategoryUsage) {
    /**
     * List that holds the usage data of all programs associated with this category.
     * Each program is represented by a [ProgramUsage] instance, providing detailed insights into usage patterns.
     */
    val programs: List<ProgramUsage> = ldsCategoryUsage.programs.map { ProgramUsage(it) }

}
