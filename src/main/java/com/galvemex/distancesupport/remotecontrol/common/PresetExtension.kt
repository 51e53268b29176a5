package com.galvemex.distancesupport.remotecontrol.common

import android.content.Context
import android.util.Log

import com.galvemex.distancesupport.remotecontrol.common.stringresources.stringRes
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.PresetType
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.RogerLicenseType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus

/**
 * Maps the runtime subclass to its PresetType. Any other Preset subclass throws a RuntimeException
 * instead of returning a default.
 */
fun Preset.toPresetType() : PresetType {
    if(this is FittedPreset) return PresetType.FITTED
    if(this is FactoryPreset) return PresetType.FACTORY
    if(this is CustomPreset) return PresetType.CUSTOM
    throw RuntimeException("Unknown preset type")
}

/**
 * Only Fitted names are checked for an unmapped resource. Factory passes stringRes straight
 * to getString, and Custom returns its stored name without any lookup.
 */
fun PresetName.description(context: Context) = when(this){
    is PresetName.Fitted -> {
        // A resource id of 0 means no string resource is mapped for this preset
        val stringRes = stringRes
        if (stringRes == 0) {
            Log.e("PresetName", "No string resource exists for: \n$this")
            throw RuntimeException("This preset is not supported! (see log for details)")
        }
        // A non-null instance number is appended after a space, so a label with nr 2 becomes
        // "label 2". A null number appends nothing.
        context.resources.getString(stringRes) + (streamingSourceInstanceNr?.let { nr -> " $nr" } ?: "")
    }
    is PresetName.Factory -> context.resources.getString(stringRes)
    is PresetName.Custom -> name
}

/**
 * Get the nice description of an RogerLicenseStatus value
 * @param context used to resolve the string resource
 * @return string to describe the status in nice format
 */
fun RogerLicenseStatus.description(context: Context): String =
    context.resources.getString(this.stringRes)

/**
 * Get the nice description of an RogerLicenseType value
 * @param context used to resolve the string resource
 * @return string to describe the type in nice format
 */
fun RogerLicenseType.description(context: Context): String =
    context.resources.getString(this.stringRes)

/**
 * The display name wins. originalName is used only when displayName is null.
 */
val Preset.nameToShow : PresetName
    get() = displayName ?: originalName
