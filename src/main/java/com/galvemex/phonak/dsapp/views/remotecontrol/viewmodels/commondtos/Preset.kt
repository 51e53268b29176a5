/*
 * Holds a preset as display-ready strings and flags, so it can be passed between Android
 * components as a Parcelable. The secondary constructor builds one from a remote-control preset,
 * resolving its names through the Context and the private label. createFromParcel must read fields
 * in the exact order writeToParcel writes them: id, type name, four strings, then two booleans
 * stored as ints.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.galvemex.phonak.dsapp.views.remotecontrol.common.baseProgramName
import com.galvemex.phonak.dsapp.views.remotecontrol.common.description
import com.galvemex.phonak.dsapp.views.remotecontrol.common.fuckingUselessMarketingShitAutoPresetAppendix
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isDeletable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.toPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset as RCPreset

data class Preset(
    val id: Int,
    val type: PresetType,
    val displayName: String,
    val originalName: String,
    val fuckingUselessMarketingShitAutoPresetAppendix: String,
    val basePresetName: String,
    val deletable: Boolean,
    val active: Boolean
) : Parcelable {

    /**
     * Every string is resolved once, here, so after construction the object no longer needs ctx or
     * the label.
     */
    constructor(rcPreset: RCPreset, hiPrivateLabel: HiPrivateLabel, ctx: Context): this(
        rcPreset.id,
        rcPreset.toPresetType,
        rcPreset.displayName.description(ctx, hiPrivateLabel),
        rcPreset.originalName.description(ctx, hiPrivateLabel),
        rcPreset.displayName.fuckingUselessMarketingShitAutoPresetAppendix(ctx),
        rcPreset.baseProgramName(ctx, hiPrivateLabel),
        rcPreset.isDeletable(),
        rcPreset.isActive
    )

    /**
     * Always inserts one space, so "Calm" with an empty appendix becomes "Calm " with a trailing
     * space.
     */
    val fullDisplayName: String
        get() = "$displayName $fuckingUselessMarketingShitAutoPresetAppendix"

    /**
     * Only an empty string hides the base preset view; a name of a single space still gives
     * VISIBLE.
     */
    val basePresetVisibility: Int
        get() = if (basePresetName.isEmpty()) View.GONE else View.VISIBLE

    companion object CREATOR : Parcelable.Creator<Preset> {

        /**
         * valueOf throws if the stored name is not a PresetType constant, and each !! throws if a
         * null string was read.
         */
        override fun createFromParcel(source: Parcel): Preset = Preset(
            source.readInt(),
            PresetType.valueOf(source.readString()!!),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<Preset?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * also runs the remaining writes after writeInt(id), which keeps id as the first field in the
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(id).also {
        dest.writeString(type.name)
        dest.writeString(displayName)
        dest.writeString(originalName)
        dest.writeString(fuckingUselessMarketingShitAutoPresetAppendix)
        dest.writeString(basePresetName)
        // Booleans go out as 1 or 0 and are read back with != 0, so any nonzero int reads as true.
        dest.writeInt(if (deletable) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
    }

}
