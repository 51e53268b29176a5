/*
 * Fifteen of the eighteen methods are asynchronous and return nothing. The get calls deliver
 * through the observer, while the changing calls signal their end through a callback. Only
 * activatePresetAsync takes a PreemptiveCallCompletedCallback, whose preempted method covers a
 * later call replacing it.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * The presets of the hearing devices: lists them, activates, adds, renames and removes them.
 * Results arrive through the registered {@link PresetKitObserver}s.
 */
public interface PresetKitService {
    void registerObserverAsync(PresetKitObserver observer);

    /**
     * Unregistering takes a completion callback, but registering does not.
     */
    void unregisterObserverAsync(PresetKitObserver observer, CallCompletedCallback callback);

    void getPresetListAsync();

    void getActivePresetAsync();

    void getCustomPresetInToggleAsync();

    void getToggleSequenceOrderingAsync();

    void getListOfDeletablePresetsOnExceedingBaseProgramLimitAsync();

    void getListOfDeletablePresetsOnExceedingCustomPresetLimitAsync();

    void activatePresetAsync(int presetId, boolean silent, PreemptiveCallCompletedCallback callback);

    void renamePresetAsync(int presetId, String name, CallCompletedCallback callback);

    void removePresetAsync(int presetId, CallCompletedCallback callback);

    void addCustomPresetBasedOnActivePresetAsync(int basePresetId, String name, boolean activate, CallCompletedCallback callback);

    void updateActiveCustomPresetFromActiveLevelsAsync(int presetId, String name, CallCompletedCallback callback);

    /**
     * One call combines deletions by id, additions by name and the name of the new preset to
     * activate.
     */
    void processMultipleCustomPresetsAsync(ArrayList<Integer> customPresetsToDelete, ArrayList<String> customPresetsToAdd, String nameOfNewCustomPresetToActivate, CallCompletedCallback callback);

    void addPredefinedPresetsAsync(ArrayList<PredefinedPresetRequest> requests, AddPredefinedPresetsCallback callback);

    /**
     * A boxed Boolean, so the answer may be null where a plain boolean could not.
     */
    Boolean didEverAddPredefinedPresets();

    void enterCustomPresetChange();

    void cancelCustomPresetChange();
}
