/*
 * Callback interface with one method per kind of preset kit change; PresetKitService reports the
 * results of its get and change calls through these methods.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * Observes the presets of the preset kit service.
 */
public interface PresetKitObserver {
    /**
     * The presets come with a separate list of the ids the user may activate.
     */
    void presetListChanged(ArrayList<Preset> presets, ArrayList<Integer> userActivatablePresetIds);

    void activePresetChanged(Preset activePreset);

    void customPresetInToggleChanged(Preset customPresetInToggle);

    void toggleSequenceOrderingChanged(ArrayList<Integer> presetIds);

    void presetContentChanged(Preset preset);

    void listOfDeletablePresetsOnExceedingBaseProgramLimitAvailable(ArrayList<Integer> presetIds);

    void listOfDeletablePresetsOnExceedingCustomPresetLimitAvailable(ArrayList<Integer> presetIds);
}
