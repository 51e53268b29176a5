/*
 * Lets a custom preset be renamed or deleted, with canDelete telling whether deletion is offered.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Renames or deletes a custom preset.
 */
interface PresetCustomizationFeature : Feature<Unit, RecurringEvent<Unit>> {
    val canDelete: Boolean

    /**
     * onCompleted defaults to an empty lambda, so it is never null here, unlike the nullable
     * callbacks of Preset.
     */
    fun update(name: String, onCompleted: () -> Unit = {})

    fun delete(onCompleted: () -> Unit = {})
}
