/*
 * Session start, change and stop arrive as separate calls. A failed start is reported through its
 * own method, with the same reason type as a stop.
 */
package com.galvemex.remotecontrol;

/**
 * Observes an adjustment session of the active preset.
 */
public interface TuningObserver {
    void adjustmentSessionStarted(Preset activePreset, ProgramType programTypeOfAdjustedSituation);

    void adjustedSituationChanged(Preset activePreset, ProgramType programTypeOfAdjustedSituation);

    void adjustmentSessionStopped(AdjustmentStoppedReason reason);

    void startAdjustmentSessionFailed(AdjustmentStoppedReason reason);
}
