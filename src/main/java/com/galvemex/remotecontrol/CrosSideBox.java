package com.galvemex.remotecontrol;

/**
 * Holds a CrosSide where an optional value is needed.
 */
public final class CrosSideBox {
    final CrosSide unboxed;

    public CrosSideBox(CrosSide unboxed) {
        this.unboxed = unboxed;
    }

    public CrosSide getUnboxed() {
        return unboxed;
    }

    @Override
    public String toString() {
        return "CrosSideBox{" + "unboxed=" + unboxed + "}";
    }
}
