package com.galvemex.remotecontrol;

/**
 * Called once when predefined presets were added, with whether that succeeded.
 */
public interface AddPredefinedPresetsCallback {
    void completed(boolean success);
}
