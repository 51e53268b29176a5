/*
 * Maps remote-control preset objects to what the preset screens show: a PresetType category,
 * display texts resolved from Android string resources, and a deletable flag. Most text helpers
 * take a nullable Context and return an empty string when it is missing. An unknown preset
 * subtype, or a fitted name with no string resource, throws a RuntimeException instead. A fitted
 * preset's label is built from its name's string resource plus an optional instance-number suffix,
 * and a separate helper gives the optional parenthesized extension.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import android.content.Context
import android.util.Log

import com.galvemex.phonak.dsapp.views.helper.isEasyLine
import com.galvemex.phonak.dsapp.views.remotecontrol.common.stringresources.getAutomateExtension
import com.galvemex.phonak.dsapp.views.remotecontrol.common.stringresources.mapDefaultWithCostCoVariantToStringRes
import com.galvemex.phonak.dsapp.views.remotecontrol.common.stringresources.stringRes
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.PresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus

/**
 * The preset's modifier templates: the remote-control SDK in the build gives its presets none, so
 * the screen offers no template to select.
 */
val Preset.modifierTemplates: ModifierTemplatesFeature?
    get() = null

/**
 * Only the three known subtypes map to a category; any other Preset throws, and so does
 * baseProgramName, which calls this.
 */
val Preset.toPresetType
    get() = when (this) {
        is FittedPreset -> PresetType.FITTED
        is FactoryPreset -> PresetType.FACTORY
        is CustomPreset -> PresetType.CUSTOM
        else -> throw RuntimeException("Unknown preset type")
    }

//todo we should not use context here, instead use string formatter fun
//todo this can be made a kotlin property once we start to use context objects and formatStringRessource functions
fun PresetName.description(context: Context?, hiPrivateLabel: HiPrivateLabel): String {
    return when (this) {
        is PresetName.Fitted -> {
            val resId = stringRes(hiPrivateLabel)
            // A resource id of 0 means stringRes found no string for this fitted name and label,
            // so the name is logged and rejected before the context is checked.
            if (resId == 0) {
                Log.e("PresetName", "No string resource exists for: \n$this")
                throw RuntimeException("This preset is not supported! (see log for details)")
            }

            //todo return? Should not return a short string but an StringResource
            if (context == null) return ""

            // An instance number of 2 gives the suffix " 2"; a null number gives no suffix.
            val streamSourceAppendix = streamingSourceInstanceNr?.let { " $it" }.orEmpty()
            context.resources.getString(resId) + streamSourceAppendix
        }
        is PresetName.Factory -> {
            // Factory names resolve their own string resource and give an empty string without a
            // context.
            context?.resources?.getString(stringRes) ?: ""
        }
        is PresetName.Custom -> { // user-defined custom name
            // Custom names are shown exactly as stored, with no lookup.
            name
        }
    }

}

/**
 * Only custom presets can be deleted, and only when their customization allows it; a missing
 * customization counts as not deletable.
 */
fun Preset.isDeletable() = when (this) {
    is CustomPreset -> presetCustomization?.canDelete ?: false
    else -> false
}

fun PresetName.fuckingUselessMarketingShitAutoPresetAppendix(context: Context?): String {
    // Returns the resolved extension text in parentheses only for a fitted AUTO name, with a
    // context, when isEasyLine() is false; every other case gives an empty string.
    if (this !is PresetName.Fitted) return ""
    return if (type == ProgramType.AUTO && context != null && !isEasyLine()) "(${
        context.resources.getString(
            getAutomateExtension()
        )
    })" else ""
}

fun Preset.baseProgramName(context: Context?, hiPrivateLabel: HiPrivateLabel): String {
    // Custom presets show the string for their base program type under this private label; every
    // other type gives an empty string.
    if (this.toPresetType == PresetType.CUSTOM) {
        return context?.resources?.getString(
            mapDefaultWithCostCoVariantToStringRes(
                baseProgramType,
                hiPrivateLabel
            )
        ) ?: ""
    }
    return ""
}

/**
 * Unlike the preset helpers, these require a non-null Context.
 */
fun RogerLicenseStatus.description(context: Context): String = context.resources.getString(stringRes)
fun RogerLicenseCategory.description(context: Context): String = context.resources.getString(stringRes)
