/*
 * Wraps a single FactoryPresetType in an immutable holder that stores whatever value it is given,
 * including null.
 */
package com.galvemex.remotecontrol;

public final class FactoryPresetTypeBox {
    final FactoryPresetType unboxed;

    public FactoryPresetTypeBox(FactoryPresetType unboxed) {
        this.unboxed = unboxed;
    }

    public FactoryPresetType getUnboxed() {
        return unboxed;
    }

    @Override
    public String toString() {
        return "FactoryPresetTypeBox{unboxed=" + unboxed + "}";
    }
}
