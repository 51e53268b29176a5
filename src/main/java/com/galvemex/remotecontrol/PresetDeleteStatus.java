package com.galvemex.remotecontrol;

/**
 * Whether a preset may be deleted.
 */
public enum PresetDeleteStatus {
    NOT_DELETABLE,
    DELETABLE
    ;
}
