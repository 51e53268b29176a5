/*
 * Captures one preset's full state as a set of final fields built in a single constructor call.
 * Nothing is validated or copied, so the ModifierLevels maps and the program type list stay shared
 * with whoever built the preset. No equals or hashCode is defined, so presets compare by identity.
 * Adding or reordering a field means updating the constructor, its call sites and toString
 * together.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * The Preset data contains the settings of a preset.
 */
public final class Preset {
    final int id;
    final int baseProgramId;
    final PresetType presetType;
    final String displayName;
    final FactoryPresetTypeBox factoryPresetType;
    final ProgramInstanceKey programInstanceKey;
    final StreamingSourceInfo streamingSourceInfo;
    final SoundTypeBox dominantSoundType;
    /**
     * Left and right sides hold separate ModifierLevels references, which may point to the same
     * object if the caller passed one twice.
     */
    final ModifierLevels leftModifierLevels;
    final ModifierLevels rightModifierLevels;
    final boolean supportsEAdjust;
    // information if the preset can be saved
    final boolean canSave;
    // information if the preset can be deleted
    final boolean canBeDeleted;
    // delete status of the preset
    final PresetDeleteStatus deleteStatus;
    /**
     * The list reference is stored as given, so changes the caller makes after construction show
     * through the getter.
     */
    final ArrayList<EnableableProgramType> enablingOfPersistedModifications;

    /**
     * Arguments are positional and several share a type (two ints, two ModifierLevels, three
     * booleans), so swapping id with baseProgramId, left with right, or canSave with canBeDeleted
     * still compiles and silently produces a wrong preset.
     */
    public Preset(
            int id,
            int baseProgramId,
            PresetType presetType,
            String displayName,
            FactoryPresetTypeBox factoryPresetType,
            ProgramInstanceKey programInstanceKey,
            StreamingSourceInfo streamingSourceInfo,
            SoundTypeBox dominantSoundType,
            ModifierLevels leftModifierLevels,
            ModifierLevels rightModifierLevels,
            boolean supportsEAdjust,
            boolean canSave,
            boolean canBeDeleted,
            PresetDeleteStatus deleteStatus,
            ArrayList<EnableableProgramType> enablingOfPersistedModifications
    ) {
        this.id = id;
        this.baseProgramId = baseProgramId;
        this.presetType = presetType;
        this.displayName = displayName;
        this.factoryPresetType = factoryPresetType;
        this.programInstanceKey = programInstanceKey;
        this.streamingSourceInfo = streamingSourceInfo;
        this.dominantSoundType = dominantSoundType;
        this.leftModifierLevels = leftModifierLevels;
        this.rightModifierLevels = rightModifierLevels;
        this.supportsEAdjust = supportsEAdjust;
        this.canSave = canSave;
        this.canBeDeleted = canBeDeleted;
        this.deleteStatus = deleteStatus;
        this.enablingOfPersistedModifications = enablingOfPersistedModifications;
    }

    public int getId() {
        return id;
    }

    public int getBaseProgramId() {
        return baseProgramId;
    }

    public PresetType getPresetType() {
        return presetType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public FactoryPresetTypeBox getFactoryPresetType() {
        return factoryPresetType;
    }

    public ProgramInstanceKey getProgramInstanceKey() {
        return programInstanceKey;
    }

    public StreamingSourceInfo getStreamingSourceInfo() {
        return streamingSourceInfo;
    }

    public SoundTypeBox getDominantSoundType() {
        return dominantSoundType;
    }

    public ModifierLevels getLeftModifierLevels() {
        return leftModifierLevels;
    }

    public ModifierLevels getRightModifierLevels() {
        return rightModifierLevels;
    }

    public boolean getSupportsEAdjust() {
        return supportsEAdjust;
    }

    public boolean getCanSave() {
        return canSave;
    }

    public boolean getCanBeDeleted() {
        return canBeDeleted;
    }

    public PresetDeleteStatus getDeleteStatus() {
        return deleteStatus;
    }

    public ArrayList<EnableableProgramType> getEnablingOfPersistedModifications() {
        return enablingOfPersistedModifications;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, and nested objects use their own toString, so
        // each ModifierLevels prints its whole map.
        return "Preset{id=" + id + ",baseProgramId=" + baseProgramId + ",presetType="
                + presetType + ",displayName=" + displayName + ",factoryPresetType="
                + factoryPresetType + ",programInstanceKey=" + programInstanceKey
                + ",streamingSourceInfo=" + streamingSourceInfo + ",dominantSoundType="
                + dominantSoundType + ",leftModifierLevels=" + leftModifierLevels
                + ",rightModifierLevels=" + rightModifierLevels + ",supportsEAdjust="
                + supportsEAdjust + ",canSave=" + canSave + ",canBeDeleted=" + canBeDeleted
                + ",deleteStatus=" + deleteStatus + ",enablingOfPersistedModifications="
                + enablingOfPersistedModifications + "}";
    }
}
