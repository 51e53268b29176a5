/*
 * Maps each Modifiers key to its Level, sharing one map instance with callers; with no equals
 * override, instances compare by identity.
 */
package com.galvemex.remotecontrol;

import java.util.HashMap;

/**
 * Modifier levels data.
 */
public final class ModifierLevels {
    final HashMap<Modifiers, Level> data;

    public ModifierLevels(HashMap<Modifiers, Level> data) {
        this.data = data;
    }

    public HashMap<Modifiers, Level> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ModifierLevels{data=" + data + "}";
    }
}
