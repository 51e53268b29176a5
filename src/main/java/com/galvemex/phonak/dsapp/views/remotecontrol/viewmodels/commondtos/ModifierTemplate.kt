package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos

// TODO Do we need this class or can we use ModifierTemplate from FK directly?
data class ModifierTemplate(
    val name: String?,
    val template: com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplate
)
