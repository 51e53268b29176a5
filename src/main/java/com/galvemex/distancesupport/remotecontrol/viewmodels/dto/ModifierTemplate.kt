/*
 * Wraps a preset-kit modifier template together with a nullable name to show.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

data class ModifierTemplate(
    val name: String?,
    val template: com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplate
)
