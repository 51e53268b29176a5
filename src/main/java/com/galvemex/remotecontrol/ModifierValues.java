/*
 * Maps each Modifiers key to a Double value, with equality and hashing delegated to the map, so
 * two instances with the same entries are equal regardless of insertion order.
 */
package com.galvemex.remotecontrol;

import java.util.HashMap;

/**
 * Modifier Values data.
 */
public final class ModifierValues {
    final HashMap<Modifiers, Double> data;

    public ModifierValues(HashMap<Modifiers, Double> data) {
        this.data = data;
    }

    public HashMap<Modifiers, Double> getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModifierValues)) {
            return false;
        }
        ModifierValues other = (ModifierValues) o;
        // HashMap equality compares values with Double.equals, so 0.0 and -0.0 differ while NaN
        // equals NaN.
        return this.data.equals(other.data);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + this.data.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "ModifierValues{data=" + data + "}";
    }
}
