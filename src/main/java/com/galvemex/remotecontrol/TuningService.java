package com.galvemex.remotecontrol;

/**
 * Adjusts the levels of the active preset within an adjustment session.
 */
public interface TuningService {
    void startAdjustmentSessionAsync(TuningObserver observer);

    void stopAdjustmentSessionAsync(AdjustmentStoppedReason reason, CallCompletedCallback callback);

    void setAndActivateModifierValuesAsync(int presetId, ModifierValues leftValues, ModifierValues rightValues);

    void selectModifierTemplateAsync(ModifierTemplateSelection selection);
}
